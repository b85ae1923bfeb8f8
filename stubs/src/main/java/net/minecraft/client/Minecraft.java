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

/** Stand-in for the game's API: Minecraft. */
public class Minecraft {

	/** getEntityModels [outside] */
	public EntityModelSet m_167973_() {
		return null;
	}

	/** getInstance [outside] */
	public static Minecraft m_91087_() {
		return null;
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
