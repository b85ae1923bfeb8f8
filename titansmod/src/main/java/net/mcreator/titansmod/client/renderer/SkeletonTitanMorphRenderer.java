/*
 * Renders a player as a fifty-times-scale skeleton while MorphTitanHitboxes reports the
 * "skeleton_titan" morph for them, replacing the normal player model. The client event handler
 * cancels the standard render, builds one static model on first use, and keeps a dummy Skeleton
 * matched to the client's current level. The drawing routine copies age, limb, head, attack,
 * crouch and riding state from MorphTitanHitboxes into the model, runs the setup with the dummy,
 * and draws. It uses the mod's skeleton texture when that resource can be found and the vanilla
 * one otherwise. The model and dummy are shared by all morphed players, so each draw rewrites the
 * pose left by the previous one.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public class SkeletonTitanMorphRenderer {
    /**
     * The mod's own skeleton texture; drawing uses it only when the resource lookup further down
     * finds it.
     */
    private static final ResourceLocation SKELETON_TITAN_TEXTURE = 
        ResourceLocation.parse("titansmod:textures/entities/skeleton_titan.png");
    /**
     * Fallback texture from the minecraft namespace, used on any frame where the mod texture
     * cannot be found.
     */
    private static final ResourceLocation VANILLA_SKELETON_TEXTURE = 
        ResourceLocation.parse("minecraft:textures/entity/skeleton/skeleton.png");
    
    // Cache for the model instance
    private static SkeletonModel<Skeleton> skeletonModel = null;
    
    // Dummy entity for animation updates
    private static Skeleton dummySkeleton = null;
    
    /**
     * Fires before each player render on the client. Unmorphed players return early; for morphed
     * players it makes sure the model and the dummy exist before drawing.
     */
    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();
        
        // Check if player has skeleton_titan morph type
        boolean shouldRenderSkeleton = MorphTitanHitboxes.hasMorphType(player, "skeleton_titan");
        
        // Players without the morph are left to the standard player renderer.
        if (!shouldRenderSkeleton) return;
        
        // Cancel default player rendering
        event.setCanceled(true);
        
        // Initialize model if needed (should only happen once)
        if (skeletonModel == null) {
            // A new context is assembled only here, the first time a morphed player renders; the
            // resulting model then lives in the static field.
            var context = createContext();
            skeletonModel = new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_));
            skeletonModel.f_102610_ = false;
            // Hide the hat layer
            skeletonModel.f_102809_.f_104207_ = false;
        }
        
        // Create dummy entity if it doesn't exist or if level changed (safety check)
        if (dummySkeleton == null || dummySkeleton.m_9236_() != Minecraft.m_91087_().f_91073_) {
            // Runs when there is no dummy yet or when the dummy's m_9236_ result is not the
            // client's f_91073_, so after a level change the next morphed frame gets a fresh dummy
            // in the new level.
            dummySkeleton = new Skeleton(EntityType.f_20524_, Minecraft.m_91087_().f_91073_);
        }
        
        // Render the model
        renderSkeletonTitanMorph(
            event.getPoseStack(),
            event.getMultiBufferSource(),
            event.getPackedLight(),
            player,
            event.getPartialTick()
        );
    }
    
    private static void renderSkeletonTitanMorph(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            AbstractClientPlayer player,
            float partialTicks) {
        poseStack.m_85836_();
        
        // Scale: 50x the normal skeleton size
        float scale = 50.0F;
        poseStack.m_85841_(scale, scale, scale);
        
        // Translate upward so feet are on ground (for upside-down model)
        poseStack.m_85837_(0.0, 1.501, 0.0);

        // Apply body rotation (smoothly tracked)
        float interpolatedBodyRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        
        // The angle handed to the first rotation is 180 minus the body yaw: a body yaw of 270
        // gives -90.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-interpolatedBodyRot + 180.0F));
        
        // Rotate the model to face head-up (rotate upside down)
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        // Animation state from the shared morph cache
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // Amounts above one are cut to one: 2.0 reaches the model as 1.0, while 0.4 passes through
        // unchanged.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0F);
        float headYRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float headXRot = MorphTitanHitboxes.pitch(player, partialTicks);
        // Attack progress, crouching and riding are read from the same shared cache and copied
        // onto the model a few lines below.
        float attackAnim = MorphTitanHitboxes.attackTime(player, partialTicks);
        boolean isCrouching = MorphTitanHitboxes.isCrouching(player);
        boolean isRiding = MorphTitanHitboxes.isRiding(player);
        
        // Update dummy entity for animations
        if (dummySkeleton != null) {
            // The dummy receives the age truncated to whole ticks (88.6 becomes 88), while the
            // setup call still gets the unrounded value.
            dummySkeleton.f_19797_ = (int) ageInTicks;
            
            // These three fields are written before the setup call, so they already hold this
            // frame's values when it runs.
            skeletonModel.f_102608_ = attackAnim;
            skeletonModel.f_102817_ = isCrouching;
            skeletonModel.f_102609_ = isRiding;

            // The head yaw is passed relative to the body (head 10 with body 350 gives -340), and
            // the pitch is passed unchanged.
            skeletonModel.m_6973_(
                dummySkeleton,
                limbSwing,
                limbSwingAmount,
                ageInTicks,
                headYRot - interpolatedBodyRot,  // head yaw
                headXRot  // head pitch
            );
        }
        
        // Fall back to the vanilla texture if the titan texture is missing
        ResourceLocation texture = SKELETON_TITAN_TEXTURE;
        // The lookup runs on every draw; when its Optional result is empty, the vanilla texture is
        // used for that frame.
        if (!Minecraft.m_91087_().m_91098_().m_213713_(SKELETON_TITAN_TEXTURE).isPresent()) {
            texture = VANILLA_SKELETON_TEXTURE;
        }
        // The buffer is fetched for the render type the model picks for whichever texture was
        // chosen above.
        VertexConsumer vertexConsumer = buffer.m_6299_(skeletonModel.m_103119_(texture));
        // The overlay value comes from the player with a zero second argument, and the last four
        // arguments stay at 1.0F.
        skeletonModel.m_7695_(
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
        // Builds a new context from parts of the running client instance, used once to look up the
        // baked skeleton layer for the cached model.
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
     * Null-tolerant form of the handler's morph check: a null player yields false without calling
     * MorphTitanHitboxes.
     */
    public static boolean isSkeletonTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "skeleton_titan");
    }
}
