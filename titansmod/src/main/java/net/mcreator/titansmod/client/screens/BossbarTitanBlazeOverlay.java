/*
 * Draws a custom health bar for the first BlazeTitanEntity found near the client player, on every
 * RenderGuiEvent.Pre. Each call searches a box around the player, registers the found entity with
 * TitanBossBarPositioner, and asks that shared class whether to draw and at what vertical offset.
 * It then turns on blended drawing without depth testing, lays an empty bar, a fill scaled by
 * m_21223_ over m_21233_, and decorative textures around the screen centre, and restores the
 * render state. This class keeps no state between frames; what it shares with the other titan
 * overlays goes through the positioner's static calls.
 */
package net.mcreator.titansmod.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.mcreator.titansmod.entity.BlazeTitanEntity;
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
 * Forge registers the static handler below on the client side only, so no instance of this class
 * is ever created.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class BossbarTitanBlazeOverlay {

    /**
     * A Pre event fires every frame, so the entity search, registration and all drawing repeat
     * each frame.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        // w and h are only ever halved, and every x and y below is an offset from (w / 2, h / 2);
        // integer division drops an odd pixel, so w = 481 and w = 480 both give 240.
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // Without both values there is nothing to search, and the handler draws nothing.
        if (player != null && mc.f_91073_ != null) {
            Level world = mc.f_91073_;
            // The box reaches 100 either side of each of the three player values, 200 across per
            // axis; a blaze titan outside it gets no bar.
            List<BlazeTitanEntity> bosses = world.m_45976_(
                BlazeTitanEntity.class,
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
                // Only the first entry is used; any other blaze titans in range get no bar from
                // this overlay.
                BlazeTitanEntity boss = bosses.get(0);

                // Create boss ID and register with the shared positioner
                String bossId = TitanBossBarPositioner.createBossId(boss, "BossbarTitanBlazeOverlay");
                // Registration comes before shouldRender and getYOffset on every frame, so both
                // queries are asked about an ID just handed to the positioner; the same class-name
                // string goes to both calls.
                TitanBossBarPositioner.registerBoss(bossId, boss, player, "BossbarTitanBlazeOverlay");

                // Check if this bossbar should render at all
                if (!TitanBossBarPositioner.shouldRender(bossId)) {
                    // This return comes before any RenderSystem call, so on this path there is no
                    // render state to put back.
                    return;
                }

                // Get dynamic Y offset from the shared positioner
                int dynamicYOffset = TitanBossBarPositioner.getYOffset(bossId);

                // Float division, so 150 over 300 gives 0.5; a zero divisor yields NaN or Infinity
                // rather than an exception.
                float healthRatio = boss.m_21223_() / boss.m_21233_();

                // Set up render state for blended textures
                RenderSystem.disableDepthTest();
                // With depth testing and depth writes off, the flat GUI quads neither fail against
                // nor write into the depth buffer.
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();
                RenderSystem.setShader(GameRenderer::m_172817_);
                // Colour is mixed by source alpha so transparent texture edges show what is
                // beneath; for the alpha channel the factors ONE and ZERO keep the source alpha as
                // it is.
                RenderSystem.blendFuncSeparate(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
                );
                // White at full alpha leaves texture colours as drawn.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                // Draw the bar with the dynamic Y offset
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/emptybossbar.png"),
                    (w / 2) - 135,
                    (h / 2) + dynamicYOffset,
                    0.0F,
                    0.0F,
                    256,
                    256,
                    256,
                    256
                );

                // The same 256 is used for the empty bar, so a full fill covers it exactly.
                int barFullWidth = 256;
                // The cast truncates: a ratio of 0.5 gives 128, and 0.333 gives 85 because 85.33
                // is cut down; NaN becomes 0.
                int barCurrentWidth = (int) (barFullWidth * healthRatio);

                // Same position as the empty bar, with barCurrentWidth in place of the first 256
                // and the last pair left at 256; with w = 480 both start at x = 240 - 135 = 105.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/fullbossbar11.png"),
                    (w / 2) - 135,
                    (h / 2) + dynamicYOffset,
                    0.0F,
                    0.0F,
                    barCurrentWidth,
                    256,
                    barFullWidth,
                    256
                );

                // Both title pieces sit 7 above the bar's y and use the same dynamicYOffset, so
                // they move with the bar when the positioner changes the offset.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/a49558f9c49da9de98e599383f7bac03776b576bda39a3ee5e6b4b0d3255bfef95601890afd80709da39a3ee5e6b4b0d3255bfef95601890afd807094e248b1b10d8f2cca0ba5ec9a0c82f70.png"),
                    (w / 2) + 26,
                    (h / 2) + dynamicYOffset - 7,
                    0.0F,
                    0.0F,
                    58,
                    21,
                    58,
                    21
                );

                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/5ee5966fa7675c07549583d5b7664d7bc669d387da39a3ee5e6b4b0d3255bfef95601890afd80709da39a3ee5e6b4b0d3255bfef95601890afd807094e248b1b10d8f2cca0ba5ec9a0c82f70.png"),
                    (w / 2) - 89,
                    (h / 2) + dynamicYOffset - 7,
                    0.0F,
                    0.0F,
                    67,
                    21,
                    67,
                    21
                );

                // A 21 by 21 texture placed just left of centre, 8 above the bar's y.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/61745755457debbe76f1006fa03094df_7.png"),
                    (w / 2) - 12,
                    (h / 2) + dynamicYOffset - 8,
                    0.0F,
                    0.0F,
                    21,
                    21,
                    21,
                    21
                );

                // The left edge is at -147, which is 12 left of the bar's x of -135, so this
                // 12-wide icon ends where the bar begins.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/61745755457debbe76f1006fa03094df_1_4.png"),
                    (w / 2) - 147,
                    (h / 2) + dynamicYOffset + 22,
                    0.0F,
                    0.0F,
                    12,
                    12,
                    12,
                    12
                );

                // The bar runs from -135 to -135 + 256 = +121, so this copy of the icon starts 1
                // past the bar's right end, 22 below its y like the left one.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/61745755457debbe76f1006fa03094df_1_4.png"),
                    (w / 2) + 122,
                    (h / 2) + dynamicYOffset + 22,
                    0.0F,
                    0.0F,
                    12,
                    12,
                    12,
                    12
                );

                // Reset OpenGL states
                RenderSystem.depthMask(true);
                // Together with the depth mask above, this puts back the states changed for
                // drawing, so later GUI drawing does not inherit blending or depth-test settings
                // from this handler.
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableDepthTest();
                RenderSystem.disableBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
