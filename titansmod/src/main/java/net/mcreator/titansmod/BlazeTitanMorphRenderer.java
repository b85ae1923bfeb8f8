/*
 * Replaces the normal player render with a blaze model whenever a player has the "blaze_titan"
 * morph. The pre-render handler cancels the vanilla player draw and builds the model once, on
 * first use. It then hands the pose stack, buffers, light and partial tick to renderMorph, which
 * positions and animates the model from MorphTitanHitboxes rotations and draws it with the blaze
 * texture. isBlazeTitanActive is the shared test that the HUD-hiding handlers use.
 */
package net.mcreator.titansmod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.titansmod.client.model.Modelblaze;
import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class BlazeTitanMorphRenderer {

    private static final ResourceLocation TITAN_TEXTURE =
            ResourceLocation.parse("titansmod:textures/entities/blaze.png");

    /**
     * Stays null until the first morphed render builds it, then is reused for every player and
     * every frame.
     */
    private static Modelblaze<Player> blazeModel;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {

        AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();

        if (!MorphTitanHitboxes.hasMorphType(player, "blaze_titan"))
            return;

        // Cancelling before drawing means the vanilla player model is skipped and only the blaze
        // model below appears.
        event.setCanceled(true);

        // The model needs a renderer context that is only built here, so creation waits until the
        // first morphed player render.
        if (blazeModel == null) {

            EntityRendererProvider.Context renderContext = createContext();

            blazeModel = new Modelblaze<>(
                    renderContext.m_174023_(Modelblaze.LAYER_LOCATION)
            );

            blazeModel.f_102610_ = false;
        }

        renderMorph(
                event.getPoseStack(),
                event.getMultiBufferSource(),
                event.getPackedLight(),
                player,
                event.getPartialTick()
        );
    }

    private static void renderMorph(PoseStack poseStack,
                                    MultiBufferSource bufferSource,
                                    int packedLight,
                                    AbstractClientPlayer player,
                                    float partialTick) {

        poseStack.m_85836_();

        // The 55 on all three axes and the (0, 1.4, 0) values are fixed constants shared by every
        // morphed player.
        poseStack.m_85841_(55f, 55f, 55f);
        poseStack.m_85837_(0.0, 1.4, 0.0);

        // ------------------------------------------------------------------
        // DIRECT MORPH ROTATION
        // ------------------------------------------------------------------

        float bodyRot = MorphTitanHitboxes.bodyRotation(player, partialTick);
        // bodyRot enters the first rotation as -bodyRot + 180, so a body angle of 90 gives 90 and
        // a body angle of 0 gives 180.
        float headRot = MorphTitanHitboxes.headRotation(player, partialTick);
        float pitchRot = MorphTitanHitboxes.pitch(player, partialTick);

        // Face the body direction and flip the model upright
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-bodyRot + 180f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180f));

        // The two zero arguments are fixed, age comes from MorphTitanHitboxes, the head angle goes
        // in relative to the body (head 120 and body 90 give 30), and pitch goes in unchanged.
        blazeModel.m_6973_(
                player,
                0f,
                0f,
                MorphTitanHitboxes.ageInTicks(player, partialTick),
                headRot - bodyRot,
                pitchRot
        );

        // The buffer is chosen from the render type that the model builds for TITAN_TEXTURE.
        VertexConsumer consumer =
                bufferSource.m_6299_(
                        blazeModel.m_103119_(TITAN_TEXTURE)
                );

        // The overlay value comes from LivingEntityRenderer.m_115338_ with 0 as its second
        // argument, and the four trailing 1f values are passed unchanged.
        blazeModel.m_7695_(
                poseStack,
                consumer,
                packedLight,
                LivingEntityRenderer.m_115338_(player, 0f),
                1f,
                1f,
                1f,
                1f
        );

        // Pairs with the m_85836_ call at the start and must stay balanced with it, because the
        // pose stack belongs to the event and is used again after this handler returns.
        poseStack.m_85849_();
    }

    @SuppressWarnings("deprecation")
    private static EntityRendererProvider.Context createContext() {
        // Builds a fresh context from the client's managers on every call; it runs once in
        // practice because the model it feeds is cached.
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
     * A null player gives false without asking MorphTitanHitboxes.
     */
    public static boolean isBlazeTitanActive(AbstractClientPlayer player) {
        return player != null &&
                MorphTitanHitboxes.hasMorphType(player, "blaze_titan");
    }
}
