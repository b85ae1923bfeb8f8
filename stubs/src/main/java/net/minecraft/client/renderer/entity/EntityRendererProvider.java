package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityRendererProvider. */
public interface EntityRendererProvider<T extends Entity> {

	public static class Context {
	
	public Context(EntityRenderDispatcher p0, ItemRenderer p1, BlockRenderDispatcher p2, ItemInHandRenderer p3, ResourceManager p4, EntityModelSet p5, Font p6) {
	}
	
	/** bakeLayer [outside] */
		public ModelPart m_174023_(ModelLayerLocation p0) {
		return null;
	}
	}
}
