package net.mcreator.titansmod.procedures;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Runs on every use of the Titan Creeper Hammer, before the item's own ranged strike. The server
 * plays the hammer's blast at the player, so a use is heard whether or not anything is struck.
 */
public class TitanCreeperHammerRightclickedProcedure {
	public static void execute(Level world, Player entity) {
		if (entity == null || world.m_5776_())
			return;
		world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6F, 1.4F);
	}
}
