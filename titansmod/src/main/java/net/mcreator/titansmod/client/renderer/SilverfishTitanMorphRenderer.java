/*
 * Draws a player as a fifty-times-scale silverfish whenever MorphTitanHitboxes reports the
 * "silverfish_titan" morph for them, in place of the normal player model. The client event handler
 * cancels the standard render and builds one static model on first use. It also keeps a dummy
 * Silverfish tied to the client's current level and rebuilds it whenever the level changes. The
 * drawing routine then feeds smoothed rotation, age and limb values from MorphTitanHitboxes into
 * the model, with the dummy as the entity argument, and draws it. Both statics are shared by every
 * morphed player, so each draw overwrites the previous player's pose.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SilverfishModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class SilverfishTitanMorphRenderer {
    /**
     * Parsed with an explicit minecraft namespace, so the vanilla silverfish texture is used
     * rather than one from the mod.
     */
    private static final ResourceLocation SILVERFISH_TITAN_TEXTURE = 
        ResourceLocation.parse("minecraft:textures/entity/silverfish.png");
    
    // Cache for the model instance
    private static SilverfishModel<Silverfish> silverfishModel = null;
    
    // Dummy entity for animation updates
    private static Silverfish dummySilverfish = null;
    
    /**
     * Runs before each player render on the client and returns early unless the player carries the
     * silverfish morph. For morphed players it ensures the model and the dummy entity exist before
     * drawing.
     */
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        
        // Check if player has silverfish_titan morph type
        boolean shouldRenderSilverfish = MorphTitanHitboxes.hasMorphType(player, "silverfish_titan");
        
        // Players without the morph fall through, so the standard player renderer still draws
        // them.
        if (!shouldRenderSilverfish) return;
        
        // Cancel default player rendering
        event.setCanceled(true);
        
        // Initialize model if needed
        if (silverfishModel == null) {
            // The model is built once.
            var context = createContext();
            // Created once, from a fresh context, on the first morphed render; later frames reuse
            // the same instance. The dummy check below runs on every frame, so a level change
            // replaces the dummy even though the model is kept.
            silverfishModel = new SilverfishModel<>(context.m_174023_(ModelLayers.f_171235_));
            silverfishModel.f_102610_ = false;
        }
        // (Re)create the dummy when missing or bound to another level
        if (dummySilverfish == null || dummySilverfish.m_9236_() != Minecraft.m_91087_().f_91073_) {
            // Initialize dummy Silverfish for animations
            dummySilverfish = new Silverfish(EntityType.f_20523_, Minecraft.m_91087_().f_91073_);
        }
        
        // Render the model
        renderSilverfishTitanMorph(
            event.getPoseStack(),
            event.getMultiBufferSource(),
            event.getPackedLight(),
            player,
            event.getPartialTick()
        );
    }
    
    private static void renderSilverfishTitanMorph(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float partialTicks) {
        poseStack.m_85836_();
        
        // Scale: 50x the normal silverfish size
        float scale = 50.0F;
        poseStack.m_85841_(scale, scale, scale);

        // Translate upward so feet are on ground
        poseStack.m_85837_(0.0, 1.5, 0.0);
        
        // Apply body rotation (smoothly tracked)
        float interpolatedBodyRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        
        // The angle handed to the first rotation is 180 minus the body yaw: a body yaw of 45 gives
        // 135.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-interpolatedBodyRot + 180.0F));
        
        // Rotate the model to face head-up (rotate upside down)
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Animation state from the shared morph cache
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // Clamped so the model never receives more than one: 1.3 becomes 1.0, while 0.2 is kept as
        // is.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
        // Head yaw and pitch come from the same shared cache; the yaw is made relative to the body
        // in the setup call below.
        float headYRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float headXRot = MorphTitanHitboxes.pitch(player, partialTicks);
        
        // Update dummy entity for animations
        if (dummySilverfish != null) {
            // The age is truncated to whole ticks before it is stored on the dummy, so 57.9 is
            // stored as 57 while the setup call still gets the unrounded 57.9. When the dummy is
            // null the setup is skipped, and the model keeps whatever pose it last had.
            dummySilverfish.f_19797_ = (int) ageInTicks;
            // The head yaw is passed relative to the body (head 120 with body 90 gives 30), and
            // the pitch is passed unchanged.
            silverfishModel.m_6973_(
                dummySilverfish,
                limbSwing,
                limbSwingAmount,
                ageInTicks,
                headYRot - interpolatedBodyRot,  // head rotation relative to body
                headXRot              // head pitch
            );
        }
        
        // The vertex consumer is taken from the event's buffer source for the render type the
        // model chooses for the vanilla texture.
        VertexConsumer vertexConsumer = buffer.m_6299_(silverfishModel.m_103119_(SILVERFISH_TITAN_TEXTURE));
        // The overlay value is derived from the player with a zero second argument, and the four
        // trailing arguments are fixed at 1.0F.
        silverfishModel.m_7695_(
            poseStack,
            vertexConsumer,
            packedLight,
            LivingEntityRenderer.m_115338_(player, 0.0F),
            1.0F,
            1.0F,
            1.0F,
            1.0F
        );
        
        poseStack.m_85849_();
    }
    
    private static EntityRendererProvider.Context createContext() {
        // Assembles a new context from parts of the running client instance; it is used only to
        // look up the baked silverfish layer once.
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
     * Null-tolerant form of the handler's morph check: a null player returns false before
     * MorphTitanHitboxes is consulted.
     */
    public static boolean isSilverfishTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "silverfish_titan");
    }
}
