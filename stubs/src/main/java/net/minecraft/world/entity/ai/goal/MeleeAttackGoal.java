package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Stand-in for the game's API: walks to the target and hits it when within reach, once every 20 ticks. */
public class MeleeAttackGoal extends Goal {
	/** mob */
	protected final PathfinderMob f_25540_;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation;
	private int ticksUntilNextAttack;
	private long lastCanUseCheck;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		long time = this.f_25540_.m_9236_().m_46467_();
		if (time - this.lastCanUseCheck < 20L)
			return false;
		this.lastCanUseCheck = time;
		LivingEntity target = this.f_25540_.m_5448_();
		// Accepts any live target, unlike the game, which also needs a path to it or the target
		// already within reach.
		return target != null && target.m_6084_();
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = this.f_25540_.m_5448_();
		if (target == null || !target.m_6084_())
			return false;
		return this.followingTargetEvenIfNotSeen || !this.f_25540_.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.speedModifier);
		this.ticksUntilNextPathRecalculation = 0;
		this.ticksUntilNextAttack = 0;
	}

	@Override
	public void m_8041_() {
		this.f_25540_.m_21573_().m_26573_();
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.f_25540_.m_5448_();
		if (target == null)
			return;
		this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
		double distance = this.f_25540_.m_20280_(target);
		if (--this.ticksUntilNextPathRecalculation <= 0) {
			// Repaths every 4 to 10 ticks at any distance, unlike the game, which waits longer for
			// far targets.
			this.ticksUntilNextPathRecalculation = 4 + this.f_25540_.m_217043_().m_188503_(7);
			this.f_25540_.m_21573_().m_5624_(target, this.speedModifier);
		}
		this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
		this.m_6739_(target, distance);
	}

	/** checkAndPerformAttack */
	protected void m_6739_(LivingEntity target, double distanceSqr) {
		if (distanceSqr <= this.m_6639_(target) && this.ticksUntilNextAttack <= 0) {
			this.ticksUntilNextAttack = this.m_183277_(20);
			this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
			this.f_25540_.m_7327_(target);
		}
	}

	/** getAttackReachSqr */
	protected double m_6639_(LivingEntity target) {
		return this.f_25540_.m_20205_() * 2.0F * this.f_25540_.m_20205_() * 2.0F + target.m_20205_();
	}
}
