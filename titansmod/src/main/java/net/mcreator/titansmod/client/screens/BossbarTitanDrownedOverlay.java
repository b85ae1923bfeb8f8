/*
 * Draws a health bar for the first DrownedTitanEntity near the client player each time the GUI is
 * about to render. The handler searches a box around the player, hands the entity to
 * TitanBossBarPositioner under an ID made from it and this class's name, and then asks the
 * positioner whether to draw and at which y offset. When drawing goes ahead it sets up alpha
 * blending with depth testing off, stacks an empty bar, a fill cut to the ratio of m_21223_ to
 * m_21233_, a title, a face and two corner icons, then restores depth, blend and colour state.
 * Layout here is 2 pixels further right than in the blaze overlay, and the decorations differ in
 * size.
 */
package net.mcreator.titansmod.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.mcreator.titansmod.entity.DrownedTitanEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation makes Forge subscribe the static handler on the client only.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class BossbarTitanDrownedOverlay {

    /**
     * Called once per frame before GUI drawing, so the search below runs at frame rate.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        // Only the halves of w and h are used, as the origin for every draw call.
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // When either the player or the level is null the handler returns without drawing.
        if (player != null && mc.f_91073_ != null) {
            Level world = mc.f_91073_;
            // The search box reaches 100 on each side of the player values along all three axes.
            List<DrownedTitanEntity> bosses = world.m_45976_(
                DrownedTitanEntity.class,
                new AABB(
                    player.m_20185_() - 100.0D,
                    player.m_20186_() - 100.0D,
                    player.m_20189_() - 100.0D,
                    player.m_20185_() + 100.0D,
                    player.m_20186_() + 100.0D,
                    player.m_20189_() + 100.0D
                )
            );

            if (!bosses.isEmpty()) {
                // Any drowned titans after the first one in the list are ignored by this overlay.
                DrownedTitanEntity boss = bosses.get(0);

                // Create boss ID and register with the shared positioner
                String bossId = TitanBossBarPositioner.createBossId(boss, "BossbarTitanDrownedOverlay");
                // The ID is registered before the queries that follow, and this class's name
                // string is passed to both createBossId and registerBoss.
                TitanBossBarPositioner.registerBoss(bossId, boss, player, "BossbarTitanDrownedOverlay");

                // Check if this bossbar should render at all
                if (!TitanBossBarPositioner.shouldRender(bossId)) {
                    // Leaving before any RenderSystem change means no cleanup is needed on this
                    // path.
                    return;
                }

                // Get dynamic Y offset from the shared positioner
                int dynamicYOffset = TitanBossBarPositioner.getYOffset(bossId);

                // A ratio such as 80 over 200 gives 0.4; dividing by zero gives NaN or Infinity,
                // not an exception.
                float healthRatio = boss.m_21223_() / boss.m_21233_();

                // Set up render state for blended textures
                RenderSystem.disableDepthTest();
                // Depth testing and depth writing are both off while the overlay quads are drawn.
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();
                RenderSystem.setShader(GameRenderer::m_172817_);
                // Source alpha weights colour so textures with transparent pixels blend over the
                // screen; the ONE, ZERO pair keeps the source alpha for the alpha channel.
                RenderSystem.blendFuncSeparate(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
                );
                // Full white at alpha 1 leaves textures untinted.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                // Draw the bar with the dynamic Y offset
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/emptybossbar.png"),
                    (w / 2) - 133,
                    (h / 2) + dynamicYOffset,
                    0.0F,
                    0.0F,
                    256,
                    256,
                    256,
                    256
                );

                // Matches the 256 passed for the empty bar, so a full ratio covers it exactly.
                int barFullWidth = 256;
                // Truncates toward zero, so a ratio of 0.4 gives 102 from 102.4, and NaN gives 0.
                int barCurrentWidth = (int) (barFullWidth * healthRatio);

                // Drawn at the empty bar's position, with barCurrentWidth in place of the first
                // 256; for w = 480 the x is 240 - 133 = 107.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/fullbossbar10.png"),
                    (w / 2) - 133,
                    (h / 2) + dynamicYOffset,
                    0.0F,
                    0.0F,
                    barCurrentWidth,
                    256,
                    barFullWidth,
                    256
                );

                // The title pieces are 6 above the bar's y, tied to the same dynamicYOffset so
                // they follow the bar.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/a49558f9c49da9de98e599383f7bac03776b576bda39a3ee5e6b4b0d3255bfef95601890afd80709da39a3ee5e6b4b0d3255bfef95601890afd807094e248b1b10d8f2cca0ba5ec9a0c82f70.png"),
                    (w / 2) + 25,
                    (h / 2) + dynamicYOffset - 6,
                    0.0F,
                    0.0F,
                    58,
                    21,
                    58,
                    21
                );

                // This piece is 98 wide and starts at -119, ending at -21, just left of the face
                // drawn next.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/a0a59f47e4f2765d079657d530471391f7718dd1da39a3ee5e6b4b0d3255bfef95601890afd80709da39a3ee5e6b4b0d3255bfef95601890afd807094e248b1b10d8f2cca0ba5ec9a0c82f70.png"),
                    (w / 2) - 119,
                    (h / 2) + dynamicYOffset - 6,
                    0.0F,
                    0.0F,
                    98,
                    21,
                    98,
                    21
                );

                // A 30 by 30 face at -14, reaching 11 above the bar's y so it overlaps the title
                // row.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/big-drowned-face_3_10.png"),
                    (w / 2) - 14,
                    (h / 2) + dynamicYOffset - 11,
                    0.0F,
                    0.0F,
                    30,
                    30,
                    30,
                    30
                );

                // 15 wide from -145, so it ends at -130, 3 inside the bar's left edge at -133.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/big-drowned-face_4_5.png"),
                    (w / 2) - 145,
                    (h / 2) + dynamicYOffset + 19,
                    0.0F,
                    0.0F,
                    15,
                    15,
                    15,
                    15
                );

                // The bar ends at -133 + 256 = +123, so this copy begins 1 past it, 19 below the
                // bar's y like its partner.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/big-drowned-face_4_5.png"),
                    (w / 2) + 124,
                    (h / 2) + dynamicYOffset + 19,
                    0.0F,
                    0.0F,
                    15,
                    15,
                    15,
                    15
                );

                // Reset OpenGL states
                RenderSystem.depthMask(true);
                // With the depth mask already restored, these calls put back the blend function,
                // depth test, blending flag and shader colour changed above.
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableDepthTest();
                RenderSystem.disableBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
