/*
 * Draws a health bar for the first RavagerTitanEntity within range of the client player on each
 * RenderGuiEvent.Pre. The entity is found by a box search, registered with TitanBossBarPositioner
 * under an ID built with this class's name, and the positioner decides whether it is drawn and at
 * what y offset. The drawing step sets blending and disables depth, lays the empty bar and a fill
 * cut by the ratio of m_21223_ to m_21233_, adds a title, two side icons and a face, then resets
 * the state. Unlike the other two overlays, its side icons sit at different heights, 19 and 18
 * below the bar.
 */
package net.mcreator.titansmod.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.mcreator.titansmod.entity.RavagerTitanEntity;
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
 * Client-only registration of the static handler.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class BossbarTitanRavagerOverlay {

    /**
     * Runs every frame before the GUI is drawn.
     */
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        // Every draw below is positioned relative to (w / 2, h / 2).
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // Nothing is searched or drawn until both a player and a level are present.
        if (player != null && mc.f_91073_ != null) {
            Level world = mc.f_91073_;
            // The box spans 100 either side of each player value, so a ravager titan farther away
            // on any one axis is not found.
            List<RavagerTitanEntity> bosses = world.m_45976_(
                RavagerTitanEntity.class,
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
                // Only the first listed entity is used.
                RavagerTitanEntity boss = bosses.get(0);

                // Create boss ID and register with the shared positioner
                String bossId = TitanBossBarPositioner.createBossId(boss, "BossbarTitanRavagerOverlay");
                // Registers this frame's ID before shouldRender and getYOffset query it; the
                // class-name string appears in both calls.
                TitanBossBarPositioner.registerBoss(bossId, boss, player, "BossbarTitanRavagerOverlay");

                // Check if this bossbar should render at all
                if (!TitanBossBarPositioner.shouldRender(bossId)) {
                    // Leaves before the render state is changed, so nothing needs resetting.
                    return;
                }

                // Get dynamic Y offset from the shared positioner
                int dynamicYOffset = TitanBossBarPositioner.getYOffset(bossId);

                // Float division: 30 over 120 gives 0.25, and a zero divisor gives NaN or Infinity
                // rather than throwing.
                float healthRatio = boss.m_21223_() / boss.m_21233_();

                // Set up render state for blended textures
                RenderSystem.disableDepthTest();
                // Depth is neither tested nor written, so later quads simply draw over earlier
                // ones in call order.
                RenderSystem.depthMask(false);
                RenderSystem.enableBlend();
                RenderSystem.setShader(GameRenderer::m_172817_);
                // Colour is blended by source alpha; the alpha channel keeps the source value via
                // ONE and ZERO.
                RenderSystem.blendFuncSeparate(
                    GlStateManager.SourceFactor.SRC_ALPHA,
                    GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.SourceFactor.ONE,
                    GlStateManager.DestFactor.ZERO
                );
                // Untinted drawing at full alpha.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                // With w = 480 the bar starts at x = 240 - 135 = 105.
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

                int barFullWidth = 256;
                // A ratio of 0.25 gives 64; fractions are cut off by the cast, and NaN gives 0.
                int barCurrentWidth = (int) (barFullWidth * healthRatio);

                // Uses the empty bar's position with barCurrentWidth replacing the first 256, so
                // the fill grows from the left edge.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/fullbossbar12.png"),
                    (w / 2) - 135,
                    (h / 2) + dynamicYOffset,
                    0.0F,
                    0.0F,
                    barCurrentWidth,
                    256,
                    barFullWidth,
                    256
                );

                // The title row is 7 above the bar and follows dynamicYOffset.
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

                // 91 wide from -116, so this piece ends at -25.
                event.getGuiGraphics().m_280163_(
                    new ResourceLocation("titansmod:textures/screens/a38892686a7481282a59e86382621293e4356817da39a3ee5e6b4b0d3255bfef95601890afd80709da39a3ee5e6b4b0d3255bfef95601890afd807094e248b1b10d8f2cca0ba5ec9a0c82f70.png"),
                    (w / 2) - 116,
				(h / 2) + dynamicYOffset - 7,
				0.0F,
				0.0F,
				91,
				21,
				91,
				21
			);

			// The bar's right end is at -135 + 256 = +121, so this 18-wide icon starts 1 before
			// it, 19 below the bar's y.
			event.getGuiGraphics().m_280163_(
				new ResourceLocation("titansmod:textures/screens/big-ravager-face_6.png"),
				(w / 2) + 120,
				(h / 2) + dynamicYOffset + 19,
				0.0F,
				0.0F,
				18,
				18,
				18,
				18
			);

			// From -152 to -134, ending 1 past the bar's left edge at -135, and 18 below the bar's
			// y, one higher than its partner.
			event.getGuiGraphics().m_280163_(
				new ResourceLocation("titansmod:textures/screens/big-ravager-face_6.png"),
				(w / 2) - 152,
				(h / 2) + dynamicYOffset + 18,
				0.0F,
				0.0F,
				18,
				18,
				18,
				18
			);

			// Drawn after the title row, so with depth testing off this 30 by 30 face covers any
			// overlap with it; it reaches 11 above the bar's y.
			event.getGuiGraphics().m_280163_(
				new ResourceLocation("titansmod:textures/screens/big-ravager-face_2_10.png"),
				(w / 2) - 16,
				(h / 2) + dynamicYOffset - 11,
				0.0F,
				0.0F,
				30,
				30,
				30,
				30
			);

                // Restores the depth mask, blend function, depth test, blending flag and shader
                // colour changed for drawing.
                RenderSystem.depthMask(true);
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableDepthTest();
                RenderSystem.disableBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
