package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

/**
 * Stand-in for the game's API: a client. The stand-in runs one for each player; getInstance gives the
 * one whose code is running, which is the first player's when no other is.
 */
public class Minecraft {
	private static Minecraft instance = new Minecraft();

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

	/** getEntityModels [outside] */
	public EntityModelSet m_167973_() {
		return null;
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return instance;
	}

	/** getResourceManager [outside] */
	public ResourceManager m_91098_() {
		return null;
	}

	/** getBlockRenderer [outside] */
	public BlockRenderDispatcher m_91289_() {
		return null;
	}

	/** getEntityRenderDispatcher [outside] */
	public EntityRenderDispatcher m_91290_() {
		return null;
	}

	/** getItemRenderer [outside] */
	public ItemRenderer m_91291_() {
		return null;
	}
	/** font [outside] */
	public Font f_91062_;
	/** level [outside] */
	public ClientLevel f_91073_;
	/** player [outside] */
	public LocalPlayer f_91074_;
	/** hitResult [outside] */
	public HitResult f_91077_;
	/** screen [outside] */
	public net.minecraft.client.gui.screens.Screen f_91080_;
}
