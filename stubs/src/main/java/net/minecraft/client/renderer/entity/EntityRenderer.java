package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityRenderer, which draws one type of entity. */
public abstract class EntityRenderer<T extends Entity> {
	/** shadowRadius */
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	/** render: the entity drawn at the pose stack's place, its feet. Here the base draws nothing (the game's draws the name tag of a named entity). */
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
	}

	/** getTextureLocation */
	public abstract ResourceLocation m_5478_(T entity);
}
