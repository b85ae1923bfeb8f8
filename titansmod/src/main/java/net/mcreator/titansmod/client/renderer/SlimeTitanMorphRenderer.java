/*
 * Replaces the normal player render with a giant slime for players whose morph is "slime_titan".
 * onPlayerRenderPre checks the morph, cancels the vanilla render and builds the shared models and
 * a dummy Slime if they are missing. It then passes the event's pose stack, buffers and light to
 * renderSlimeTitanMorph. That method scales, lifts and turns the pose, feeds the player's
 * interpolated rotations and limb values from MorphTitanHitboxes into both models, and draws the
 * body and then the outer layer. The models and the dummy are static, so each morphed player drawn
 * in a frame re-poses the same instances in turn.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Slime;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Simple morph renderer for Slime Titan using exact Slime entity model
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class SlimeTitanMorphRenderer {
	private static final ResourceLocation SLIME_TITAN_TEXTURE = ResourceLocation.parse("titansmod:textures/entities/slime.png");
/**
 * Only the outer layer uses this texture, and it picks its render type directly instead of asking
 * the model for one.
 */
private static final ResourceLocation SLIME_OUTER_LAYER_TEXTURE = ResourceLocation.parse("titansmod:textures/entities/slime_outer.png");
	
	/**
	 * Null until the first morphed render. Only this field's null check guards building both
	 * models, so slimeOuterModel has to be assigned in the same block.
	 */
	private static SlimeModel<Slime> slimeModel = null;
private static SlimeModel<Slime> slimeOuterModel = null;
	/**
	 * Dummy entity handed to both models' animation setup. It is tied to a level, so the handler
	 * rebuilds it whenever the client level changes.
	 */
	private static Slime dummySlime = null;
	
	@SubscribeEvent
	public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
		AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
		
		// Check if player has Slime Titan morph
		boolean shouldRenderSlime = MorphTitanHitboxes.hasMorphType(player, "slime_titan");
		
		// Players without the morph return before the event is cancelled, so they still render as
		// normal players.
		if (!shouldRenderSlime) {
			return;
		}
		
		// Cancel vanilla player rendering
		event.setCanceled(true);

		// Initialize models on first use (needs client-side context)
		if (slimeModel == null) {
			// This block runs once per session.
			var context = createContext();
			// Main body model
			slimeModel = new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_));
			// Outer wobbly layer
			slimeOuterModel = new SlimeModel<>(context.m_174023_(ModelLayers.f_171242_));

			// Always render both layers at adult size
			slimeOuterModel.f_102610_ = false;
			slimeModel.f_102610_ = false;
		}
		// (Re)create the dummy when missing or bound to another level
		if (dummySlime == null || dummySlime.m_9236_() != Minecraft.m_91087_().f_91073_) {
			// The level is compared by reference, so switching dimension or rejoining a world
			// creates a new dummy in the current level.
			dummySlime = new Slime(EntityType.f_20526_, Minecraft.m_91087_().f_91073_);
			dummySlime.m_7839_(4, true); // Always big Slime size
		}

		// By this point both models and the dummy exist, because the two blocks above create them.
		renderSlimeTitanMorph(event.getPoseStack(), event.getMultiBufferSource(),
		                     event.getPackedLight(), player, event.getPartialTick());
	}
	
	private static void renderSlimeTitanMorph(PoseStack poseStack, MultiBufferSource buffer,
	                                          int packedLight, AbstractClientPlayer player, float partialTicks) {
        // Pushed here and popped at the end so the scale, offset and turns stay local to this draw
        // and don't carry into later renders in the frame.
        poseStack.m_85836_();

        float scale = 50.0F;
        // The scale comes before the translate, so the 1.4 offset that follows is multiplied by
        // it: 1.4 × 50 = 70 blocks up.
        poseStack.m_85841_(scale, scale, scale);

		// Position adjustment
	poseStack.m_85837_(0.0, 1.4, 0.0);

        // Get animation data
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The yaw is negated and offset by 180° so the model faces the player's body direction.
        // The Z half turn after it flips the model's X and Y.
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-yRot + 180.0F));
        poseStack.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(180.0F));

        // The head yaw given to the models is relative to the body. For example, a head at 100°
        // and a body at 90° give 10°.
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
		float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
	float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
		// Clamped so that a value such as 1.6 reaches the animation as 1.0.
		float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
	
		// Apply animations from dummy entity (updates internal state)
	if (dummySlime != null) {
		// Update tick count for wobble animations
	dummySlime.f_19797_ = (int)ageInTicks;
	// The dummy's tick count takes only the whole part of ageInTicks (123.75 becomes 123), while
	// the model still gets the fractional age. Both layers get identical arguments so they move
	// together.
	slimeModel.m_6973_(dummySlime, limbSwing, limbSwingAmount, ageInTicks,
	           yHeadRot - yRot, xRot);
	slimeOuterModel.m_6973_(dummySlime, limbSwing, limbSwingAmount, ageInTicks,
	               yHeadRot - yRot, xRot);
	}

		// Render main slime body
		VertexConsumer baseConsumer = buffer.m_6299_(slimeModel.m_103119_(SLIME_TITAN_TEXTURE));
		// The overlay comes from the player with a white-flash progress of 0. The four 1.0 values
		// leave colour and alpha unchanged.
		slimeModel.m_7695_(poseStack, baseConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

		// Render outer wobbly layer (semi-transparent)
		VertexConsumer outerConsumer = buffer.m_6299_(RenderType.m_110473_(SLIME_OUTER_LAYER_TEXTURE));
		// Drawn after the body with the same pose, so the shell wraps the body.
		slimeOuterModel.m_7695_(poseStack, outerConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);

		// Balances the push at the top; the method has no early return that could skip it.
		poseStack.m_85849_();
	}

	/**
	 * Builds a renderer context from the running client. It is used only to bake the model layers,
	 * once per session.
	 */
	private static EntityRendererProvider.Context createContext() {
		Minecraft mc = Minecraft.m_91087_();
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
	 * Helper method to check if slime titan is active
	 */
	public static boolean isSlimeTitanActive(AbstractClientPlayer player) {
		// The render handler calls hasMorphType without a null check; this helper returns false
		// for null first.
		if (player == null) return false;
		return MorphTitanHitboxes.hasMorphType(player, "slime_titan");
	}
}
