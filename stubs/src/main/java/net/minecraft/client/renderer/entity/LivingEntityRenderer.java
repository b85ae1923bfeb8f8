package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's API: LivingEntityRenderer. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {

	/** getOverlayCoords [outside] */
	public static int m_115338_(LivingEntity p0, float p1) {
		return 0;
	}

	/** scale (protected) */
	protected void m_7546_(T entity, PoseStack p1, float partialTick) {
	}
}
