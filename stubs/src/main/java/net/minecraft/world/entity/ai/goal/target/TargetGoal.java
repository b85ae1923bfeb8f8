package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's API: a goal that picks the mob's target and keeps it while it can be attacked and is in range. */
public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	protected LivingEntity targetMob;

	protected TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
		this.m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null)
			target = this.targetMob;
		if (target == null || !this.mob.m_6779_(target))
			return false;
		double range = this.m_7623_();
		if (this.mob.m_20280_(target) > range * range)
			return false;
		if (this.mustSee && !this.mob.m_21574_().m_148306_(target))
			return false;
		if (target instanceof Player player && (player.m_7500_() || player.m_5833_()))
			return false;
		this.mob.m_6710_(target);
		return true;
	}

	/** getFollowDistance */
	protected double m_7623_() {
		return this.mob.m_21133_(Attributes.f_22277_);
	}

	@Override
	public void m_8056_() {
		this.mob.m_6710_(this.targetMob);
	}

	@Override
	public void m_8041_() {
		this.mob.m_6710_(null);
		this.targetMob = null;
	}

	/** canAttack: alive, attackable, not a creative or spectating player, and in sight when required. */
	protected boolean m_26150_(LivingEntity target) {
		if (target == null || target == this.mob || !this.mob.m_6779_(target))
			return false;
		if (target instanceof Player player && (player.m_7500_() || player.m_5833_()))
			return false;
		return !this.mustSee || this.mob.m_21574_().m_148306_(target);
	}
}
