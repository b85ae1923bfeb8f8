package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a drowned: a zombie that could throw a trident, though it carries none here. */
public class Drowned extends Zombie implements RangedAttackMob {
	public Drowned(EntityType<? extends Drowned> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_6504_(LivingEntity target, float velocity) {
		this.m_7327_(target);
	}
}
