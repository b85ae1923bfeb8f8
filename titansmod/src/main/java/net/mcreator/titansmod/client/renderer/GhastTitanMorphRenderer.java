/*
 * Replaces a player's normal rendering with a giant ghast model whenever MorphTitanHitboxes
 * reports the "ghast_titan" morph for that player. The Forge client event handler checks the
 * morph, cancels the event, builds one static model on first use, and hands the event's pose
 * stack, buffers, light and partial tick to the drawing routine. Drawing reads smoothed rotation,
 * age and limb values from MorphTitanHitboxes, poses the model with them and draws it. Every
 * morphed player shares the one model, so its pose is rewritten for each player just before that
 * player is drawn.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.GhastModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class GhastTitanMorphRenderer {
    private static final ResourceLocation GHAST_TITAN_TEXTURE = 
        ResourceLocation.fromNamespaceAndPath("titansmod", "textures/entities/titanghasttxt.png");
    
    // Cache for the model instance
    private static GhastModel<Ghast> ghastModel = null;
    
    /**
     * Runs before each player render on the client; a player without the morph is left alone, so
     * the standard renderer draws them as usual.
     */
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        
        boolean shouldRenderGhast = MorphTitanHitboxes.hasMorphType(player, "ghast_titan");
        
        if (!shouldRenderGhast) return;
        
        // Cancelling the Pre event keeps the standard player model from being drawn, so only the
        // ghast appears in the player's place.
        event.setCanceled(true);
        
        // The model is built on the first morphed render and kept in a static field afterwards;
        // createContext is called only from here.
        if (ghastModel == null) {
            var context = createContext();
            ghastModel = new GhastModel<>(context.m_174023_(ModelLayers.f_171150_));
            ghastModel.f_102610_ = false;
        }
        
        // Pass event's pose stack, buffer source, light, player, and partial tick
        renderGhastTitanMorph(
            event.getPoseStack(),
            event.getMultiBufferSource(),
            event.getPackedLight(),
            player,
            event.getPartialTick()
        );
    }
    
    private static void renderGhastTitanMorph(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float partialTicks) {
        poseStack.m_85836_();
        
        // Scale: 60x regular size
        float scale = 60.0F;
        poseStack.m_85841_(scale, scale, scale);
        
        // Translate upward so feet are on ground
        poseStack.m_85837_(0.0, 0.83, 0.0);

        // Apply body rotation
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The angle handed to the first rotation is 180 minus the body yaw: a yaw of 30 gives 150,
        // and a yaw of 200 gives -20.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yRot + 180.0F));
        
        // Flip the model upright
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Animation state from the shared morph cache
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // Limb amounts above one are cut to one before they reach the model: 1.4 becomes 1.0,
        // while 0.3 passes through unchanged.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
        
        // No entity is passed. The head yaw goes in relative to the body (head 100 with body 70
        // gives 30), and the pitch goes in negated, so a pitch of 20 arrives as -20.
        ghastModel.m_6973_(
            null,
            limbSwing,
            limbSwingAmount,
            ageInTicks,
            yHeadRot - yRot,  // head rotation relative to body
            -xRot             // pitch inverted
        );
        
        // Use the event's buffer source
        VertexConsumer vertexConsumer = buffer.m_6299_(ghastModel.m_103119_(GHAST_TITAN_TEXTURE));
        // The overlay value is taken from the player with a second argument of zero, and the last
        // four arguments are fixed at 1.0F on every draw.
        ghastModel.m_7695_(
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
        // Builds a fresh context from parts of the running client instance; its only use is
        // looking up the baked layer for the cached model.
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
     * Null-tolerant form of the morph check used by the event handler: a null player yields false
     * without reaching MorphTitanHitboxes.
     */
    public static boolean isGhastTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "ghast_titan");
    }
}
