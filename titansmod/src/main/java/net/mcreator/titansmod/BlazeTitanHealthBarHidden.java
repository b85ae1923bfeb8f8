/*
 * Hides four HUD overlays while the local player is morphed into the blaze titan: health,
 * absorption, food and air. Each handler listens for the pre-render overlay event and matches one
 * overlay by id. It then reads the player from the Minecraft client and cancels the event only
 * when BlazeTitanMorphRenderer reports the morph active. Every other overlay, and every unmorphed
 * state, draws as normal.
 */
package net.mcreator.titansmod;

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
public class BlazeTitanHealthBarHidden {
    
    /**
     * Returns false for a null player or one that is not an AbstractClientPlayer, so a handler
     * that fires before a player exists lets the overlay draw normally.
     */
    private static boolean isBlazeTitanActive(Player player) {
        if (player instanceof AbstractClientPlayer clientPlayer) {
            return BlazeTitanMorphRenderer.isBlazeTitanActive(clientPlayer);
        }
        return false;
    }
    
    @SubscribeEvent
    public static void onRenderHealthBar(RenderGuiOverlayEvent.Pre event) {
        // Check if this is the player health overlay
        if (event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_HEALTH.id())) {
            Player player = Minecraft.m_91087_().f_91074_;
            
            if (isBlazeTitanActive(player)) {
                // Cancel rendering of the health bar
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onRenderAbsorption(RenderGuiOverlayEvent.Pre event) {
        // Hide absorption hearts
        String overlayId = event.getOverlay().id().m_135815_();
        
        // Matches on the string from m_135815_ rather than a VanillaGuiOverlay constant, so any
        // overlay whose string contains "absorption" is hidden as well.
        if (overlayId.contains("absorption") || overlayId.equals("player_health")) {
            Player player = Minecraft.m_91087_().f_91074_;
            
            if (isBlazeTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onRenderFood(RenderGuiOverlayEvent.Pre event) {
        // Also hide hunger bar for Blaze Titan
        if (event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())) {
            Player player = Minecraft.m_91087_().f_91074_;
            
            if (isBlazeTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onRenderAir(RenderGuiOverlayEvent.Pre event) {
        // Hide air bubbles for Blaze Titan
        if (event.getOverlay().id().equals(VanillaGuiOverlay.AIR_LEVEL.id())) {
            Player player = Minecraft.m_91087_().f_91074_;
            
            if (isBlazeTitanActive(player)) {
                event.setCanceled(true);
            }
        }
    }
}
