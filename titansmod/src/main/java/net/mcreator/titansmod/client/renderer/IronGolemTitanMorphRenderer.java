/*
 * Swaps a player's normal rendering for a ten-times-scale iron golem model while
 * MorphTitanHitboxes reports the "iron_golem_titan" morph for that player. The client event
 * handler checks the morph, cancels the event, builds one static model on first use, and forwards
 * the event's pose stack, buffers, light and partial tick to the drawing routine. The routine
 * poses the shared model with smoothed rotation, age, limb and attack values from
 * MorphTitanHitboxes and then draws it. Because one model serves all morphed players, each
 * player's values overwrite the previous player's pose right before the draw.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class IronGolemTitanMorphRenderer {
    /**
     * A single-argument location has no namespace, so it falls back to the default minecraft
     * namespace and points at the vanilla golem texture.
     */
    private static final ResourceLocation IRON_GOLEM_TEXTURE = 
        new ResourceLocation("textures/entity/iron_golem/iron_golem.png");
    
    // Cache for the model instance
    private static IronGolemModel<IronGolem> ironGolemModel = null;
    
    /**
     * Fires before each player render on the client; a player without the morph returns early and
     * is drawn by the standard renderer.
     */
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        
        boolean shouldRenderGolem = MorphTitanHitboxes.hasMorphType(player, "iron_golem_titan");
        
        if (!shouldRenderGolem) return;
        
        // Cancelling the Pre event stops the standard player model from being drawn alongside the
        // golem.
        event.setCanceled(true);
        
        // Built once on the first morphed render and reused for every later one; this is the only
        // place createContext is called.
        if (ironGolemModel == null) {
            var context = createContext();
            ironGolemModel = new IronGolemModel<>(context.m_174023_(ModelLayers.f_171192_));
            ironGolemModel.f_102610_ = false;
        }
        
        // Pass event's pose stack, buffer source, light, player, and partial tick
        renderIronGolemTitanMorph(
            event.getPoseStack(),
            event.getMultiBufferSource(),
            event.getPackedLight(),
            player,
            event.getPartialTick()
        );
    }
    
    private static void renderIronGolemTitanMorph(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float partialTicks) {
        poseStack.m_85836_();
        
        // Scale: 10x regular size
        float scale = 10.0F;
        poseStack.m_85841_(scale, scale, scale);
        
        // Translate upward so feet are on ground
        poseStack.m_85837_(0.0, 1.5, 0.0);

        // Apply body rotation
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The angle handed to the first rotation is 180 minus the body yaw, so a yaw of 90 gives
        // 90 and a yaw of 0 gives 180.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yRot + 180.0F));
        
        // Flip the model upright
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Animation state from the shared morph cache
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // Values above one are clamped: a limb amount of 1.6 reaches the model as 1.0, while 0.5
        // stays 0.5.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
        // Attack progress is written into the model only after the setup call below, just before
        // drawing.
        float attackTime = MorphTitanHitboxes.attackTime(player, partialTicks);
        
        // No entity is passed. The head yaw is taken relative to the body (head 45 with body 90
        // gives -45), and the pitch is passed without changing its sign.
        ironGolemModel.m_6973_(
            null,
            limbSwing,
            limbSwingAmount,
            ageInTicks,
            yHeadRot - yRot,  // head rotation relative to body
            xRot                          // pitch
        );
        
        // Set attack animation progress
        ironGolemModel.f_102608_ = attackTime;
        
        // Use the event's buffer source
        VertexConsumer vertexConsumer = buffer.m_6299_(ironGolemModel.m_103119_(IRON_GOLEM_TEXTURE));
        // The overlay value comes from the player with a zero second argument, and the four
        // trailing arguments stay at 1.0F for every draw.
        ironGolemModel.m_7695_(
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
        // Builds a new context from parts of the running client instance, used only to fetch the
        // baked golem layer for the cached model.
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
     * Null-tolerant form of the handler's morph check: a null player gives false instead of being
     * passed to MorphTitanHitboxes.
     */
    public static boolean isIronGolemTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "iron_golem_titan");
    }
}
