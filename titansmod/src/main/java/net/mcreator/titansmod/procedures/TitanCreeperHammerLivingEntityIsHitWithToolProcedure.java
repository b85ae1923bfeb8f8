package net.mcreator.titansmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Runs for every entity the Titan Creeper Hammer hits: the swing's target, the ranged strike's
 * target and each entity caught in the splash. The item deals all the damage and knockback
 * itself; this only shows a blast at the hit entity's mid-height, on the server.
 */
public class TitanCreeperHammerLivingEntityIsHitWithToolProcedure {
	public static void execute(Level world, double x, double y, double z, LivingEntity entity) {
		if (entity == null || !(world instanceof ServerLevel serverLevel))
			return;
		serverLevel.m_8767_(ParticleTypes.f_123813_, x, y + entity.m_20206_() * 0.5, z, 1, 0.0, 0.0, 0.0, 0.0);
	}
}
