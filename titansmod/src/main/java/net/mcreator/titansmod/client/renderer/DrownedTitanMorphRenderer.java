/*
 * Replaces a player's normal rendering with a two-layer drowned model while MorphTitanHitboxes
 * reports the drowned_titan morph for that player. onPlayerRenderPre cancels the event, builds the
 * base and outer DrownedModel pair together on first use, keeps a dummy Drowned that matches
 * Minecraft's current f_91073_, and then calls renderDrownedTitanMorph. That method copies the
 * player's rotation, limb, attack, crouch and riding values into both models, picks textures with
 * a fallback, and draws the base layer before the outer layer. The shared models and dummy are
 * static, so all morphed players reuse them.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.DrownedModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class DrownedTitanMorphRenderer {

    /**
     * The titansmod textures are tried first. The vanilla drowned textures below are used only
     * when a titansmod texture cannot be found.
     */
    private static final ResourceLocation DROWNED_TITAN_TEXTURE =
            ResourceLocation.parse("titansmod:textures/entities/drowned.png");

    private static final ResourceLocation DROWNED_TITAN_OUTER_TEXTURE =
            ResourceLocation.parse("titansmod:textures/entities/drowned_outer.png");

    /**
     * Fallbacks chosen per layer in renderDrownedTitanMorph, each independently of the other.
     */
    private static final ResourceLocation VANILLA_DROWNED_TEXTURE =
            ResourceLocation.parse("minecraft:textures/entity/zombie/drowned.png");

    private static final ResourceLocation VANILLA_DROWNED_OUTER_TEXTURE =
            ResourceLocation.parse("minecraft:textures/entity/zombie/drowned_outer_layer.png");

    /**
     * The two models and the dummy are static and shared across frames and players, and all start
     * as null.
     */
    private static DrownedModel<Drowned> drownedModel = null;
    private static DrownedModel<Drowned> drownedOuterModel = null;
    /**
     * Serves only as the entity argument to m_6973_. Its f_19797_ is overwritten on every frame
     * from the player's age.
     */
    private static Drowned dummyDrowned = null;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();


        // Check if player has drowned_titan morph
        if (!MorphTitanHitboxes.hasMorphType(player, "drowned_titan")) {
            return;
        }

        // Cancel vanilla player rendering
        event.setCanceled(true);

        // Initialize models if needed
        if (drownedModel == null || drownedOuterModel == null) {
            // Both models are rebuilt together when either one is null. They come from separate
            // layers, f_171136_ and f_171139_, and receive the same settings.
            EntityRendererProvider.Context context = createContext();
            drownedModel = new DrownedModel<>(context.m_174023_(ModelLayers.f_171136_));
            drownedOuterModel = new DrownedModel<>(context.m_174023_(ModelLayers.f_171139_));

            // Make both models adult sized
            drownedModel.f_102610_ = false;
            // Both flags must be set because each model has its own copy of f_102610_.
            drownedOuterModel.f_102610_ = false;

            // Hide the hat layer in both models
            drownedModel.f_102809_.f_104207_ = false;
            drownedOuterModel.f_102809_.f_104207_ = false;

        }

        // Create dummy Drowned for model setup
        if (dummyDrowned == null || dummyDrowned.m_9236_() != Minecraft.m_91087_().f_91073_) {
            // The dummy is replaced when it is missing or when its m_9236_() no longer matches
            // Minecraft's current f_91073_. A dummy created for an earlier f_91073_ is therefore
            // not reused.
            dummyDrowned = new Drowned(EntityType.f_20562_, Minecraft.m_91087_().f_91073_);
        }

        renderDrownedTitanMorph(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                player,
                event.getPartialTick()
        );
    }

    private static void renderDrownedTitanMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                                 AbstractClientPlayer player, float partialTicks) {
        // This m_85836_ call is matched by m_85849_ at the end. Both layers are drawn between them
        // under the same transforms.
        poseStack.m_85836_();

        // A factor of 60 is used here, against 50 for the creeper morph and 12 for the enderman
        // morph.
        float scale = 60.0f;
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_85837_(0.0D, 1.5D, 0.0D);

        // Apply player's body rotation
        float bodyRotation = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The body yaw is negated and offset by 180, so a yaw of 90 becomes 90 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-bodyRotation + 180f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));

        // Get player's current animation values
        float headRotation = MorphTitanHitboxes.headRotation(player, partialTicks);
        float pitch = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // The limb amount is capped at 1.0. Values at or below 1.0 pass through unchanged.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0f);

        // Update dummy drowned
        dummyDrowned.f_19797_ = (int) ageInTicks;
        // Attack, crouch and riding values are written to the base model first and then copied to
        // the outer model, so both layers receive identical pose inputs.
        drownedModel.f_102608_ = MorphTitanHitboxes.attackTime(player, partialTicks);
        drownedOuterModel.f_102608_ = drownedModel.f_102608_;

        drownedModel.f_102817_ = MorphTitanHitboxes.isCrouching(player);
        drownedOuterModel.f_102817_ = drownedModel.f_102817_;

        drownedModel.f_102609_ = MorphTitanHitboxes.isRiding(player);
        drownedOuterModel.f_102609_ = drownedModel.f_102609_;

        // Setup drowned models animation
        drownedModel.m_6973_(dummyDrowned, limbSwing, limbSwingAmount, ageInTicks, headRotation - bodyRotation, pitch);
        // The outer model gets the same arguments as the base model, including the relative head
        // angle headRotation - bodyRotation. For example, a head at 100 and a body at 90 gives 10.
        drownedOuterModel.m_6973_(dummyDrowned, limbSwing, limbSwingAmount, ageInTicks, headRotation - bodyRotation, pitch);

        // Get texture locations
        ResourceLocation baseTexture = Minecraft.m_91087_().m_91098_()
                .m_213713_(DROWNED_TITAN_TEXTURE).isPresent() ? DROWNED_TITAN_TEXTURE : VANILLA_DROWNED_TEXTURE;
        // Each texture is looked up through m_213713_ on every frame. An empty result selects the
        // vanilla path, so a missing drowned_outer.png falls back to drowned_outer_layer.png while
        // the base texture can still be the titansmod one.
        ResourceLocation outerTexture = Minecraft.m_91087_().m_91098_()
                .m_213713_(DROWNED_TITAN_OUTER_TEXTURE).isPresent() ? DROWNED_TITAN_OUTER_TEXTURE : VANILLA_DROWNED_OUTER_TEXTURE;

        // Render both layers
        int overlay = LivingEntityRenderer.m_115338_(player, 0.0f);

        // Render base layer
        VertexConsumer baseConsumer = buffer.m_6299_(drownedModel.m_103119_(baseTexture));
        // The base layer uses the render type from the model's own m_103119_. The same light and
        // overlay ints serve both layers.
        drownedModel.m_7695_(poseStack, baseConsumer, packedLight, overlay, 1.0f, 1.0f, 1.0f, 1.0f);

        // Render outer layer
        VertexConsumer outerConsumer = buffer.m_6299_(RenderType.m_110473_(outerTexture));
        // The outer layer gets its render type from RenderType.m_110473_ instead of from the
        // model.
        drownedOuterModel.m_7695_(poseStack, outerConsumer, packedLight, overlay, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Assembles an EntityRendererProvider.Context from the Minecraft instance so both drowned
     * layers can be baked outside renderer registration.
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
     * Called by DrownedTitanHealthBarHider. A null player gives false.
     */
    public static boolean isDrownedTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "drowned_titan");
    }
}
