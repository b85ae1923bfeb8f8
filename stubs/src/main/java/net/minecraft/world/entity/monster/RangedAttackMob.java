package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's API: a mob that attacks from afar. */
public interface RangedAttackMob {
	/** performRangedAttack */
	void m_6504_(LivingEntity target, float velocity);
}
