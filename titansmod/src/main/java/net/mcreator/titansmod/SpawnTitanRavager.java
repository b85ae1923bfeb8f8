/*
 * Adds one ravager titan to a raid's final wave when a raider of that wave first joins a server
 * level. Events from client levels, entities loaded from disk, non-raiders and the titan itself
 * stop early. A titan already in the raid prevents a second one.
 */
package net.mcreator.titansmod;

import net.mcreator.titansmod.entity.RavagerTitanEntity;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod")
public final class SpawnTitanRavager {

    private SpawnTitanRavager() {
    }

    @SubscribeEvent
    public static void onRaiderJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof Raider raider)) return;
        // A joining titan returns here, so a titan never starts another spawn itself.
        if (raider instanceof RavagerTitanEntity) return;

        Raid raid = raider.m_37885_();
        if (raid == null || !raid.m_37782_()) return;

        // The final wave is one later when the raid has a bonus wave
        int lastWave = raid.m_37724_(level.m_46791_());
        // For example, if m_37724_ gives 7 and m_37773_ gives 2, lastWave becomes 8 and only
        // raiders of wave 8 go on.
        if (raid.m_37773_() > 1) {
            lastWave += 1;
        }

        int wave = raider.m_37887_();
        if (wave != lastWave) return;

        boolean titanExists = raid.m_150221_().stream()
            .anyMatch(r -> r instanceof RavagerTitanEntity);

        if (titanExists) return;

        RavagerTitanEntity titan =
            TitansmodModEntities.RAVAGER_TITAN.get().m_20615_(level);

        if (titan == null) return;

        // The titan joins at the triggering raider's wave, using the position from that raider's
        // m_20183_.
        raid.m_37713_(wave, titan, raider.m_20183_(), false);
    }
}
