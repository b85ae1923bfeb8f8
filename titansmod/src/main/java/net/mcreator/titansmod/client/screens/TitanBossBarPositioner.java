package net.mcreator.titansmod.client.screens;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stacks the titan boss bars of one GUI frame. The frame starts before the overlays' NORMAL handlers;
 * each living boss an overlay registers in it takes the next slot, from the top of the screen down.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class TitanBossBarPositioner {
    /** Where the first bar's top goes, in GUI pixels from the top of the screen. */
    private static final int TOP = 12;
    /** Room for one bar with its decorations, which reach from 11 above to 37 below its top. */
    private static final int SPACING = 50;
    /** The bosses registered this frame, in the order they registered. */
    private static final Map<String, LivingEntity> FRAME = new LinkedHashMap<>();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onFrameStart(RenderGuiEvent.Pre event) {
        FRAME.clear();
    }

    public static String createBossId(Entity boss, String overlay) {
        return overlay + ":" + boss.m_20148_();
    }

    /** A dead boss gets no bar and no slot. */
    public static void registerBoss(String bossId, LivingEntity boss, Player player, String overlay) {
        if (boss.m_6084_())
            FRAME.putIfAbsent(bossId, boss);
    }

    public static boolean shouldRender(String bossId) {
        return FRAME.containsKey(bossId);
    }

    /** The bar's offset from the middle of the screen, where the overlays measure it from. */
    public static int getYOffset(String bossId) {
        int slot = new ArrayList<>(FRAME.keySet()).indexOf(bossId);
        return TOP - Minecraft.m_91087_().m_91268_().m_85446_() / 2 + slot * SPACING;
    }
}
