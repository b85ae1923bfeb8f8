package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Stand-in for the game's API: targets whoever last hurt the mob, except the classes given. */
public class HurtByTargetGoal extends TargetGoal {
	private final Class<?>[] toIgnoreDamage;
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
	}

	@Override
	public boolean m_8036_() {
		LivingEntity attacker = this.mob.m_21188_();
		// Skips the universal anger game rule, which in the game stops players from being targeted
		// here.
		if (attacker == null || this.mob.m_21213_() == this.timestamp)
			return false;
		for (Class<?> ignored : this.toIgnoreDamage)
			if (ignored.isAssignableFrom(attacker.getClass()))
				return false;
		return this.m_26150_(attacker);
	}

	@Override
	public void m_8056_() {
		this.targetMob = this.mob.m_21188_();
		this.timestamp = this.mob.m_21213_();
		super.m_8056_();
	}
}
