/*
 * Swaps the vanilla player render for an enlarged zombie when the player holds the "zombie_titan"
 * morph. The handler cancels the normal render, builds the shared ZombieModel with its hat layer
 * hidden, and creates a dummy Zombie for the current level. renderZombieTitanMorph then copies the
 * player's attack, crouch and riding state into the model before animating it. It draws the model
 * with the custom texture, or with the vanilla zombie texture when the custom one is not found.
 * The model and dummy are static and shared by all morphed players.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Zombie Titan morph renderer using the vanilla Zombie model
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class ZombieTitanMorphRenderer {
	/**
	 * Preferred texture. It is checked every frame and replaced by VANILLA_ZOMBIE_TEXTURE when the
	 * resource manager cannot find it.
	 */
	private static final ResourceLocation ZOMBIE_TITAN_TEXTURE = ResourceLocation.parse("titansmod:textures/entities/zombie_titan.png");
	/**
	 * Fallback texture, used only when the titan texture is absent.
	 */
	private static final ResourceLocation VANILLA_ZOMBIE_TEXTURE = ResourceLocation.parse("minecraft:textures/entity/zombie/zombie.png");
	
	// Model and dummy entity
	private static ZombieModel<Zombie> zombieModel = null;
	/**
	 * Passed to the model's animation setup and rebuilt when the client level changes.
	 */
	private static Zombie dummyZombie = null;
	
	@SubscribeEvent
	public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
		AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
		
		// Check if player has Zombie Titan morph
		if (!MorphTitanHitboxes.hasMorphType(player, "zombie_titan")) {
			// Unmorphed players return before the cancel and render normally.
			return;
		}
		
		// Cancel vanilla player rendering
		event.setCanceled(true);
		
		// Initialize model on first use
		if (zombieModel == null) {
			var context = createContext();
			// The hat is hidden only here, at build time; because the model is shared and nothing
			// turns the hat back on, it stays hidden for the session.
			zombieModel = new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_));
			zombieModel.f_102610_ = false;  // Always render at adult size
			zombieModel.f_102809_.f_104207_ = false;  // Disable hat layer rendering
		}
		
		// (Re)create dummy zombie when missing or bound to another level
		if (dummyZombie == null || dummyZombie.m_9236_() != Minecraft.m_91087_().f_91073_) {
			// Recreated in the current client level so it never keeps a level the client has left.
			dummyZombie = new Zombie(net.minecraft.world.entity.EntityType.f_20501_, Minecraft.m_91087_().f_91073_);
		}
		
		renderZombieTitanMorph(event.getPoseStack(), event.getMultiBufferSource(), 
		                      event.getPackedLight(), player, event.getPartialTick());
	}
	
	private static void renderZombieTitanMorph(PoseStack poseStack, MultiBufferSource buffer, 
	                                          int packedLight, AbstractClientPlayer player, float partialTicks) {
		// Paired with the pop at the end so the transforms stay local to this draw.
		poseStack.m_85836_();
		
		float scale = 40.0F;
		// The 1.5 translate that follows is in scaled units: 1.5 × 40 = 60 blocks up.
		poseStack.m_85841_(scale, scale, scale);
		
		// Position adjustment
		poseStack.m_85837_(0.0, 1.5, 0.0);
		
		// Get animation data
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // A yaw of -yRot + 180 plus a Z half turn orients the model upright along the player's
        // body direction.
        poseStack.m_252781_(com.mojang.math.Axis.f_252436_.m_252977_(-yRot + 180.0F));
        poseStack.m_252781_(com.mojang.math.Axis.f_252403_.m_252977_(180.0F));
		
		float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
		float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
		float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
		float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
		// Capped at 1.0 before the leg animation uses it.
		float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
		
		// Apply animations
		if (dummyZombie != null) {
			dummyZombie.f_19797_ = (int)ageInTicks;
			// The attack progress, crouch flag and riding flag are written to the model before the
			// animation call, which reads them when it poses the arms, body and legs.
			zombieModel.f_102608_ = MorphTitanHitboxes.attackTime(player, partialTicks);
			zombieModel.f_102817_ = MorphTitanHitboxes.isCrouching(player);
			zombieModel.f_102609_ = MorphTitanHitboxes.isRiding(player);
			zombieModel.m_6973_(dummyZombie, limbSwing, limbSwingAmount, ageInTicks,
			               yHeadRot - yRot, xRot);
		}
		
		// Render with custom texture or fallback to vanilla
		ResourceLocation texture = ZOMBIE_TITAN_TEXTURE;
		// The resource lookup's Optional being empty means the titan texture is missing, so the
		// vanilla texture is chosen for this frame.
		if (!Minecraft.m_91087_().m_91098_().m_213713_(ZOMBIE_TITAN_TEXTURE).isPresent()) {
			texture = VANILLA_ZOMBIE_TEXTURE;
		}
		
		VertexConsumer vertexConsumer = buffer.m_6299_(zombieModel.m_103119_(texture));
		// Overlay from the player with no white flash. Colour and alpha stay at 1.
		zombieModel.m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 
			1.0F, 1.0F, 1.0F, 1.0F);
		
		// Restores the pose pushed at the top.
		poseStack.m_85849_();
	}
	
	/**
	 * Builds a renderer context from the client; it is used once to bake the zombie layer.
	 */
	private static EntityRendererProvider.Context createContext() {
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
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
	 * Same morph check as the handler, but a null player returns false instead of reaching
	 * hasMorphType.
	 */
	public static boolean isZombieTitanActive(AbstractClientPlayer player) {
		if (player == null) return false;
		return MorphTitanHitboxes.hasMorphType(player, "zombie_titan");
	}
}
