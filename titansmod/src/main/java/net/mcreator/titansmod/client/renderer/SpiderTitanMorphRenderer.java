/*
 * Draws players with the "spider_titan" morph as a giant spider in place of the vanilla player
 * render. The event handler cancels the normal render and creates the shared SpiderModel and a
 * dummy Spider if they are missing. It then calls renderSpiderTitanMorph, which scales and orients
 * the pose and feeds interpolated motion from MorphTitanHitboxes into the model. The model is
 * drawn twice: once with the custom body texture and once as a fixed-bright eyes layer. The model
 * and dummy are static and are re-posed for each morphed player in turn.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Simple morph renderer for Spider Titan using exact Spider entity model
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class SpiderTitanMorphRenderer {
	private static final ResourceLocation SPIDER_TITAN_TEXTURE = ResourceLocation.parse("titansmod:textures/entities/spidertxt.png");
/**
 * The vanilla eye texture, drawn over the custom body in the second pass.
 */
private static final ResourceLocation SPIDER_EYES_TEXTURE = ResourceLocation.parse("minecraft:textures/entity/spider_eyes.png");
	
	/**
	 * Built on the first morphed render and reused for the whole session.
	 */
	private static SpiderModel<Spider> spiderModel = null;
	/**
	 * Handed to the model's animation setup. It is replaced when its level no longer matches the
	 * client's.
	 */
	private static Spider dummySpider = null;
	
	@SubscribeEvent
	public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
		AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
		
		// Check if player has Spider Titan morph
		boolean shouldRenderSpider = MorphTitanHitboxes.hasMorphType(player, "spider_titan");
		
		// Unmorphed players leave the event uncancelled and render normally.
		if (!shouldRenderSpider) {
			return;
		}
		
		// Cancel vanilla player rendering
		event.setCanceled(true);
		
		// Initialize model on first use (needs client-side context)
		if (spiderModel == null) {
			var context = createContext();
			// The model is built only on the first morphed render.
			spiderModel = new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_));
			
			// Always render at adult size
			spiderModel.f_102610_ = false;
		}
		// (Re)create the dummy when missing or bound to another level
		if (dummySpider == null || dummySpider.m_9236_() != Minecraft.m_91087_().f_91073_) {
			// Unlike the slime dummy, no size is set here; the spider keeps its default.
			dummySpider = new Spider(EntityType.f_20479_, Minecraft.m_91087_().f_91073_);
		}
		
		// Model and dummy are guaranteed to exist here by the blocks above.
		renderSpiderTitanMorph(event.getPoseStack(), event.getMultiBufferSource(), 
		                      event.getPackedLight(), player, event.getPartialTick());
	}
	
	private static void renderSpiderTitanMorph(PoseStack poseStack, MultiBufferSource buffer, 
	                                          int packedLight, AbstractClientPlayer player, float partialTicks) {
        // Paired with the pop at the end so these transforms stay local to this draw.
        poseStack.m_85836_();
        
        float scale = 50.0F;
        // The translate of 1.1 that follows is in scaled units, so it lifts the model 1.1 × 50 =
        // 55 blocks.
        poseStack.m_85841_(scale, scale, scale);
        
        // Position adjustment
        poseStack.m_85837_(0.0, 1.1, 0.0);
        
        // Get animation data
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
	// There is no 180° offset here. A Y half turn followed by a Z half turn equals an X half turn,
	// so -yRot plus the X half turn below gives the same orientation as the other morph renderers'
	// -yRot + 180 with a Z half turn.
	poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-yRot));
	poseStack.m_252781_(com.mojang.math.Axis.f_252529_.m_252977_(180.0F));
        
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
	float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
		// Clamped to at most 1.0 before it reaches the leg animation.
		float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
	
		// Apply animations from dummy entity
	if (dummySpider != null) {
	dummySpider.f_19797_ = (int)ageInTicks;
	// The head yaw is passed relative to the body yaw. The dummy's tick count gets the truncated
	// age.
	spiderModel.m_6973_(dummySpider, limbSwing, limbSwingAmount, ageInTicks,
	               yHeadRot - yRot, xRot);
	}
		
		// Render spider body with custom texture
		VertexConsumer vertexConsumer = buffer.m_6299_(spiderModel.m_103119_(SPIDER_TITAN_TEXTURE));
		// Overlay from the player with no white flash. Colour and alpha are left at 1.
		spiderModel.m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F),
			1.0F, 1.0F, 1.0F, 1.0F);

		// Render eyes glow layer (emissive effect)
		VertexConsumer eyesConsumer = buffer.m_6299_(RenderType.m_110488_(SPIDER_EYES_TEXTURE));
		// The same posed model is drawn again with a fixed packed light of 0xF00000 (sky 240,
		// block 0) instead of packedLight, so the eyes' brightness does not follow the light at
		// the player's position.
		spiderModel.m_7695_(poseStack, eyesConsumer, 0xF00000, LivingEntityRenderer.m_115338_(player, 0.0F),
			1.0F, 1.0F, 1.0F, 1.0F);
		
		// Restores the pose pushed at the top.
		poseStack.m_85849_();
	}
	
	/**
	 * Creates a renderer context from the client. It is needed only to bake the spider layer once.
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
	 * Helper method to check if spider titan is active
	 */
	public static boolean isSpiderTitanActive(AbstractClientPlayer player) {
		// The handler skips this null check; here a null player counts as not morphed.
		if (player == null) return false;
		return MorphTitanHitboxes.hasMorphType(player, "spider_titan");
	}
}
