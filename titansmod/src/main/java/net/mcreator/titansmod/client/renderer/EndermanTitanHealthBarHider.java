/*
 * Cancels the player health overlay, and overlays whose id path contains absorption, for the
 * Player read from Minecraft's f_91074_ while that player has the enderman_titan morph. Each
 * handler first matches the overlay id, returns if no player is present, and then asks
 * isEndermanTitanActive. That method delegates to EndermanTitanMorphRenderer, so the HUD and the
 * model swap use one morph test.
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
public class EndermanTitanHealthBarHider {

    /**
     * Null or a Player that is not an AbstractClientPlayer gives false without any morph lookup.
     */
    private static boolean isEndermanTitanActive(Player player) {
        if (player == null) return false;

        if (player instanceof AbstractClientPlayer clientPlayer) {
            // The same test that EndermanTitanMorphRenderer uses to replace the player's model.
            boolean result = EndermanTitanMorphRenderer.isEndermanTitanActive(clientPlayer);

            if (Minecraft.m_91087_().f_91073_ != null &&
                    Minecraft.m_91087_().f_91073_.m_46467_() % 100 == 0 && result) {
            }
            return result;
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

            boolean shouldHide = isEndermanTitanActive(player);

            if (shouldHide) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderAbsorption(RenderGuiOverlayEvent.Pre event) {
        // Matches on the id path alone, so an absorption overlay from any namespace is caught. The
        // player_health path also matches, so the health overlay passes through two handlers.
        if (event.getOverlay().id().m_135815_().contains("absorption") ||
                event.getOverlay().id().m_135815_().equals("player_health")) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isEndermanTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderArmor(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay().id().equals(VanillaGuiOverlay.ARMOR_LEVEL.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isEndermanTitanActive(player)) {
            }
        }
    }

    @SubscribeEvent
    public static void onRenderFood(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player == null) return;

            if (isEndermanTitanActive(player)) {
            }
        }
    }
}
