/*
 * Replaces a player's normal rendering with a ModelEndermanTitan while MorphTitanHitboxes reports
 * the enderman_titan morph for that player. onPlayerRenderPre cancels the event, bakes one shared
 * model from ModelEndermanTitan.LAYER_LOCATION on first use, and calls renderEndermanTitanMorph.
 * That method applies a factor of 12, an offset and the body rotation, then poses the model from
 * the player's head, pitch, age and limb values. isEndermanTitanActive exposes the morph test to
 * EndermanTitanHealthBarHider.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.client.model.ModelEndermanTitan;
import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class EndermanTitanMorphRenderer {

    private static final ResourceLocation ENDERMAN_TITAN_TEXTURE =
            ResourceLocation.parse("titansmod:textures/entities/enderman.png");

    /**
     * Typed on AbstractClientPlayer, so the real player can be passed to m_6973_ without a dummy
     * entity. It is shared by all morphed players.
     */
    private static ModelEndermanTitan<AbstractClientPlayer> endermanModel = null;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();


        // Check if player has enderman_titan morph
        if (!MorphTitanHitboxes.hasMorphType(player, "enderman_titan")) {
            return;
        }

        // Cancel vanilla player rendering
        event.setCanceled(true);

        // Initialize model if needed
        if (endermanModel == null) {
            // Runs only while endermanModel is null. After that, every frame reuses the baked
            // model.
            EntityRendererProvider.Context context = createContext();
            endermanModel = new ModelEndermanTitan<>(context.m_174023_(ModelEndermanTitan.LAYER_LOCATION));
            endermanModel.f_102610_ = false;
        }

        renderEndermanTitanMorph(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                player,
                event.getPartialTick()
        );
    }

    private static void renderEndermanTitanMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                                  AbstractClientPlayer player, float partialTicks) {
        poseStack.m_85836_();

        // A factor of 12, much smaller than the 50 and 60 used by the creeper and drowned morphs.
        float scale = 12.0f;
        poseStack.m_85841_(scale, scale, scale);

        poseStack.m_85837_(0.0D, 1.5D, 0.0D);

        // Apply player's body rotation
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The body yaw is negated and offset by 180, so a yaw of 200 becomes -20 degrees. A fixed
        // 180-degree turn on a second axis follows.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yRot + 180f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));

        // Get player's current animation values for head movement
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // The limb amount is capped at 1.0, so 2.0 arrives as 1.0.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0f);

        // Setup Enderman model animation
        endermanModel.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, yHeadRot - yRot, xRot);

        // Get vertex consumer for rendering
        VertexConsumer vertexConsumer = buffer.m_6299_(endermanModel.m_103119_(ENDERMAN_TITAN_TEXTURE));

        // Render the model
        endermanModel.m_7695_(poseStack, vertexConsumer, packedLight,
                LivingEntityRenderer.m_115338_(player, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);

        // Matches the m_85836_ call at the start. The scale, offset and rotations are applied
        // between these two calls.
        poseStack.m_85849_();
    }

    /**
     * Assembles an EntityRendererProvider.Context from the Minecraft instance so the enderman
     * layer can be baked outside renderer registration.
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
     * A null player gives false. EndermanTitanHealthBarHider relies on this method to decide
     * whether to hide HUD overlays.
     */
    public static boolean isEndermanTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;
        return MorphTitanHitboxes.hasMorphType(player, "enderman_titan");
    }
}
