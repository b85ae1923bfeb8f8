package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's API: LivingEntityRenderer, which poses its model from the entity and draws it with the entity's texture. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	/** model */
	protected M f_115290_;

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.f_115290_ = model;
		this.f_114477_ = shadowRadius;
	}

	/** getModel */
	public M m_7200_() {
		return f_115290_;
	}

	/** render: turned to the body's yaw, flipped into model space, scaled, then the model posed and drawn. */
	@Override
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		poseStack.m_85836_();
		f_115290_.f_102608_ = entity.m_21324_(partialTick);
		f_115290_.f_102609_ = entity.m_20159_();
		float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
		float headYaw = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
		poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
		this.m_7546_(entity, poseStack, partialTick);
		poseStack.m_85837_(0.0D, -1.501D, 0.0D);
		f_115290_.m_6973_(entity, entity.f_267362_.m_267590_(partialTick), Math.min(entity.f_267362_.m_267711_(partialTick), 1.0F), entity.f_19797_ + partialTick,
				headYaw - bodyYaw, Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()));
		f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(this.m_5478_(entity))), light, m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		poseStack.m_85849_();
	}

	/** getOverlayCoords: the overlay texture's place: the white flash's u, and v for the red tint of a hurt or dying entity. */
	public static int m_115338_(LivingEntity entity, float whiteOverlay) {
		return (int) (whiteOverlay * 15.0F) | (entity.hurtTime > 0 || entity.deathTime > 0 ? 3 : 10) << 16;
	}

	/** scale: the entity's own scaling of its model, none by default */
	protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
	}
}
