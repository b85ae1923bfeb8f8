package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

/** Stand-in for the game's API: targets the nearest entity of a class within follow range that passes the selector. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final int randomInterval;
	private final Predicate<LivingEntity> selector;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this(mob, targetType, 10, mustSee, mustReach, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		// The mustReach argument is dropped here, unlike the game, which then also needs a path to
		// each candidate.
		super(mob, mustSee);
		this.targetType = targetType;
		this.randomInterval = m_186073_(randomInterval);
		this.selector = selector;
	}

	@Override
	public boolean m_8036_() {
		if (this.randomInterval > 0 && this.mob.m_217043_().m_188503_(this.randomInterval) != 0)
			return false;
		this.m_26073_();
		return this.targetMob != null;
	}

	/** getTargetSearchArea */
	protected AABB m_7255_(double range) {
		return this.mob.m_20191_().m_82377_(range, 4.0D, range);
	}

	/** findTarget */
	protected void m_26073_() {
		double range = this.m_7623_();
		// Players are searched only inside this box, unlike the game, which takes the nearest
		// player anywhere within follow range.
		this.targetMob = this.mob.m_9236_().m_6443_(this.targetType, this.m_7255_(range),
				e -> this.m_26150_(e) && (this.selector == null || this.selector.test(e)) && this.mob.m_20280_(e) <= range * range)
				.stream().min(Comparator.comparingDouble(this.mob::m_20280_)).orElse(null);
	}
}
