/*
 * Cancels HUD overlays for the Player read from Minecraft's f_91074_ while
 * DrownedTitanMorphRenderer reports the drowned_titan morph for that player. Each handler filters
 * RenderGuiOverlayEvent.Pre by overlay id, returns early when no player is present, and cancels
 * the event only when isDrownedTitanActive agrees. The handlers run independently, so each overlay
 * goes through its own check.
 */
package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public class DrownedTitanHealthBarHider {

    /**
     * Only an AbstractClientPlayer can pass. Null or any other Player counts as not morphed.
     */
    private static boolean isDrownedTitanActive(Player player) {
        if (player == null) return false;

        if (player instanceof AbstractClientPlayer clientPlayer) {
            return DrownedTitanMorphRenderer.isDrownedTitanActive(clientPlayer);
        }
        return false;
    }

    @SubscribeEvent
    public static void onRenderHealthBar(RenderGuiOverlayEvent.Pre event) {
        // Compares the full id, namespace included, against the vanilla health overlay.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isDrownedTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderAbsorption(RenderGuiOverlayEvent.Pre event) {
        // Matches on the id path alone, so an overlay from any namespace whose path contains
        // absorption is caught. The player_health path also matches here, which means the health
        // overlay is checked by this handler as well as by onRenderHealthBar.
        if (event.getOverlay().id().m_135815_().contains("absorption") ||
                event.getOverlay().id().m_135815_().equals("player_health")) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isDrownedTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderFood(RenderGuiOverlayEvent.Pre event) {
        // Compares the full id against the vanilla food overlay and cancels it under the same
        // morph test.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isDrownedTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderAir(RenderGuiOverlayEvent.Pre event) {
        // Compares the full id against the vanilla air overlay and cancels it under the same morph
        // test.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.AIR_LEVEL.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isDrownedTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }
}
