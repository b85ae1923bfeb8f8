package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

/** Stand-in for the game's API: keeps the target in sight and range, and attacks it from afar at an interval. */
public class RangedAttackGoal extends Goal {
	private final Mob mob;
	private final RangedAttackMob rangedAttackMob;
	private final double speedModifier;
	private final int attackInterval;
	private final float attackRadius;
	private int attackTime = -1;

	public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
		this.mob = (Mob) mob;
		this.rangedAttackMob = mob;
		this.speedModifier = speedModifier;
		this.attackInterval = attackInterval;
		this.attackRadius = attackRadius;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public void m_8041_() {
		this.attackTime = -1;
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null)
			return;
		double distance = this.mob.m_20280_(target);
		boolean seen = this.mob.m_21574_().m_148306_(target);
		// Stops once within the radius divided by the square root of two and in sight, unlike the
		// game, which stops within the full radius after five ticks in sight.
		if (distance > this.attackRadius * this.attackRadius * 0.5D || !seen)
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		else
			this.mob.m_21573_().m_26573_();
		this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		if (--this.attackTime == 0) {
			if (!seen || distance > this.attackRadius * this.attackRadius)
				return;
			this.rangedAttackMob.m_6504_(target, (float) Math.max(0.1D, Math.min(1.0D, Math.sqrt(distance) / this.attackRadius)));
			// Waits a fixed interval, unlike the game, which scales the wait by the target's
			// distance.
			this.attackTime = this.attackInterval;
		} else if (this.attackTime < 0) {
			this.attackTime = this.attackInterval;
		}
	}
}
