/*
 * Renders players holding the "witch_titan" morph as a scaled-up witch instead of the vanilla
 * player. The event handler cancels the normal render, then creates the shared WitchModel and a
 * dummy Witch if either is missing. After that it calls renderWitchTitanMorph, which scales and
 * orients the pose, animates the model from MorphTitanHitboxes' interpolated values and draws it
 * once with the custom texture. The model and dummy are static, so each morphed player drawn in a
 * frame reuses and re-poses them.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Simple morph renderer for Witch Titan using exact Witch entity model
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class WitchTitanMorphRenderer {
	/**
	 * Built with the ResourceLocation constructor rather than parse; both are given the same
	 * "namespace:path" form.
	 */
	private static final ResourceLocation WITCH_TITAN_TEXTURE = new ResourceLocation("titansmod:textures/entities/witchtxt.png");
	
	/**
	 * Null until the first morphed render; the handler fills it once and keeps it.
	 */
	private static WitchModel<Witch> witchModel = null;
	/**
	 * Dummy passed to the animation setup. The handler replaces it when the client level changes.
	 */
	private static Witch dummyWitch = null;
	
	@SubscribeEvent
	public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
		AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
		
		// Check if player has Witch Titan morph
		boolean shouldRenderWitch = MorphTitanHitboxes.hasMorphType(player, "witch_titan");
		
		// Leaving before the cancel lets unmorphed players render normally.
		if (!shouldRenderWitch) {
			return;
		}
		
		// Cancel vanilla player rendering
		event.setCanceled(true);
		
		// Initialize model on first use (needs client-side context)
		if (witchModel == null) {
			// The client has to be loaded to bake the witch layer, which is why the model is built
			// here rather than at class load.
			var context = createContext();
			// Built once on the first morphed render.
			witchModel = new WitchModel<>(context.m_174023_(ModelLayers.f_171213_));
			// Always render at adult size
			witchModel.f_102610_ = false;
		}
		// (Re)create the dummy when missing or bound to another level
		if (dummyWitch == null || dummyWitch.m_9236_() != Minecraft.m_91087_().f_91073_) {
			// Ties the new dummy to the current client level, so it stays in step after a
			// dimension change.
			dummyWitch = new Witch(EntityType.f_20495_, Minecraft.m_91087_().f_91073_);
		}
		
		renderWitchTitanMorph(event.getPoseStack(), event.getMultiBufferSource(), 
		                      event.getPackedLight(), player, event.getPartialTick());
	}
	
	private static void renderWitchTitanMorph(PoseStack poseStack, MultiBufferSource buffer, 
	                                          int packedLight, AbstractClientPlayer player, float partialTicks) {
        // Balanced by the pop at the end so the transforms don't leak into later renders.
        poseStack.m_85836_();
        
        float scale = 55.0F;
        // The slightly larger scale also multiplies the 1.5 offset that follows, giving a 1.5 × 55
        // = 82.5 block lift.
        poseStack.m_85841_(scale, scale, scale);
        
        // Position adjustment
        poseStack.m_85837_(0.0, 1.5, 0.0);
        
        // Get animation data
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The 180° yaw offset and the Z half turn below put the model upright and facing the
        // player's body direction.
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-yRot + 180.0F));
        poseStack.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(180.0F));
        
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
	float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
		// Limb swing amount is capped at 1.0.
		float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
	
		// Apply animations from dummy witch
	if (dummyWitch != null) {
	dummyWitch.f_19797_ = (int)ageInTicks;
	// The head yaw is given relative to the body; the dummy's tick count takes the truncated age.
	witchModel.m_6973_(dummyWitch, limbSwing, limbSwingAmount, ageInTicks,
	                 yHeadRot - yRot, xRot);
	}
		
		// Render witch with custom texture
		VertexConsumer vertexConsumer = buffer.m_6299_(witchModel.m_103119_(WITCH_TITAN_TEXTURE));
		// The only draw pass; there is no extra layer. The player's overlay is used and colour and
		// alpha stay at 1.
		witchModel.m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 
			1.0F, 1.0F, 1.0F, 1.0F);
		
		// Restores the pose pushed at the top.
		poseStack.m_85849_();
	}
	
	private static EntityRendererProvider.Context createContext() {
		Minecraft mc = Minecraft.m_91087_();
		// Builds a renderer context from the client; it is called only to create the model.
		return new EntityRendererProvider.Context(
			mc.m_91290_(),
			mc.m_91291_(),
			mc.m_91289_(),
			mc.m_91290_().m_234586_(),
			mc.m_91098_(),
			mc.m_167973_(),
			mc.f_91062_
		);
	}
	
	/**
	 * Helper method to check if witch titan is active
	 */
	public static boolean isWitchTitanActive(AbstractClientPlayer player) {
		// Returns false for a null player before the morph check that the handler does without
		// this guard.
		if (player == null) return false;
		return MorphTitanHitboxes.hasMorphType(player, "witch_titan");
	}
}
