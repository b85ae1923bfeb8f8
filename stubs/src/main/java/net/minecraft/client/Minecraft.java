package net.minecraft.client;

import java.util.Optional;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

/**
 * Stand-in for the game's API: a client. The stand-in runs one for each player; getInstance gives the
 * one whose code is running, which is the first player's when no other is.
 */
public class Minecraft {
	private static Minecraft instance = new Minecraft();
	private final Window window = new Window();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this);
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	/** The resources: the files under assets/ on the class path. */
	private final ResourceManager resourceManager = location -> Minecraft.class.getClassLoader()
			.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_()) == null ? Optional.empty() : Optional.of(new Resource());

	/** Host-only: makes this the client whose code is running, and returns the one before. */
	public static Minecraft makeCurrent(Minecraft client) {
		Minecraft previous = instance;
		instance = client;
		return previous;
	}

	/** Runs the task on the client's main thread, which is the running code's here. */
	public void execute(Runnable task) {
		task.run();
	}

	/** getEntityModels */
	public EntityModelSet m_167973_() {
		return entityModels;
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return instance;
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getBlockRenderer */
	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	/** getEntityRenderDispatcher */
	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	/** getItemRenderer */
	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	/** getWindow */
	public Window m_91268_() {
		return window;
	}
	/** font */
	public final Font f_91062_ = new Font();
	/** level */
	public ClientLevel f_91073_;
	/** player */
	public LocalPlayer f_91074_;
	/** hitResult [outside] */
	public HitResult f_91077_;
	/** screen [outside] */
	public net.minecraft.client.gui.screens.Screen f_91080_;
}
