/*
 * Replaces a player's normal rendering with a creeper model while MorphTitanHitboxes reports the
 * creeper_titan morph for that player. onPlayerRenderPre runs the morph test, cancels the event,
 * builds one shared CreeperModel on first use through createContext, and then passes the event's
 * pose stack, buffers, light and partial tick to renderCreeperTitanMorph. That method reads body,
 * head, pitch, age and limb values from MorphTitanHitboxes on each frame and feeds them into the
 * shared model, so all morphed players reuse one model instance. isCreeperTitanActive offers the
 * same morph test with a null guard.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class CreeperTitanMorphRenderer {

    private static final ResourceLocation CREEPER_TITAN_TEXTURE = ResourceLocation.fromNamespaceAndPath("titansmod", "textures/entities/creepertxt.png");
    /**
     * Shared by every morphed player and created lazily. It stays null until the first
     * creeper_titan player is rendered.
     */
    private static CreeperModel<Creeper> creeperModel = null;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();


        // Check if player has creeper_titan morph
        boolean shouldRenderCreeper = MorphTitanHitboxes.hasMorphType(player, "creeper_titan");

        // Players without the morph return here with the event left alone, so the vanilla player
        // renderer still draws them.
        if (!shouldRenderCreeper) {
            return;
        }

        // Cancel vanilla player rendering
        event.setCanceled(true);

        // Initialize model if needed
        if (creeperModel == null) {
            // The context is needed only to bake the creeper layer once. Later frames skip this
            // block because creeperModel is no longer null.
            EntityRendererProvider.Context context = createContext();
            creeperModel = new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_));
            creeperModel.f_102610_ = false; // Make it adult sized
        }

        renderCreeperTitanMorph(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                player,
                event.getPartialTick()
        );
    }

    private static void renderCreeperTitanMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                                 AbstractClientPlayer player, float partialTicks) {
        // This m_85836_ call is matched by m_85849_ before the method returns. Any step added in
        // between must keep that pairing.
        poseStack.m_85836_();

        // The factor of 50 is passed to m_85841_ for all three axes, and the 1.5 offset on the
        // middle axis is applied after it.
        float scale = 50.0f;
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_85837_(0.0D, 1.5D, 0.0D);

        // Apply player's body rotation
        float yRot = MorphTitanHitboxes.bodyRotation(player, partialTicks);
        // The body yaw is negated and offset by 180, so a yaw of 30 becomes 150 degrees. A second
        // fixed 180-degree turn on another axis follows.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yRot + 180f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));

        // Get player's current animation values
        float yHeadRot = MorphTitanHitboxes.headRotation(player, partialTicks);
        float xRot = MorphTitanHitboxes.pitch(player, partialTicks);
        float ageInTicks = MorphTitanHitboxes.ageInTicks(player, partialTicks);
        float limbSwing = MorphTitanHitboxes.limbSwing(player, partialTicks);
        // The limb amount is capped at 1.0, so a value of 1.4 reaches the model as 1.0.
        float limbSwingAmount = Math.min(MorphTitanHitboxes.limbAmount(player, partialTicks), 1.0f);

        // Setup creeper model animation
        creeperModel.m_6973_(null, limbSwing, limbSwingAmount, ageInTicks, yHeadRot - yRot, xRot);

        // Render the creeper model
        VertexConsumer vertexConsumer = buffer.m_6299_(creeperModel.m_103119_(CREEPER_TITAN_TEXTURE));

        // The overlay int comes from LivingEntityRenderer.m_115338_ for the player with 0.0f. The
        // four trailing 1.0f arguments are fixed constants.
        creeperModel.m_7695_(poseStack, vertexConsumer, packedLight,
                LivingEntityRenderer.m_115338_(player, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Assembles an EntityRendererProvider.Context from the Minecraft instance's own components so
     * a model layer can be baked outside renderer registration. The fourth argument is read from
     * the object that m_91290_() returns.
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
     * A null player gives false. Otherwise this gives the same answer as the morph test in
     * onPlayerRenderPre.
     */
    public static boolean isCreeperTitanActive(AbstractClientPlayer player) {
        if (player == null) return false;

        return MorphTitanHitboxes.hasMorphType(player, "creeper_titan");
    }
}
