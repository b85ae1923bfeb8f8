package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityRendererProvider, which makes an entity type's renderer. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

	EntityRenderer<T> create(Context context);

	/** What a renderer is made with: the client's managers and its model layers. */
	public static class Context {
		private final EntityModelSet modelSet;

		public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderer, ItemInHandRenderer itemInHandRenderer,
				ResourceManager resourceManager, EntityModelSet modelSet, Font font) {
			this.modelSet = modelSet;
		}

		/** bakeLayer */
		public ModelPart m_174023_(ModelLayerLocation layer) {
			return modelSet.m_171103_(layer);
		}
	}
}
