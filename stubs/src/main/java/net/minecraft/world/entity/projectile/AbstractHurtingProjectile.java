package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: a projectile with no gravity that speeds up along its power, like a fireball. */
public abstract class AbstractHurtingProjectile extends Projectile {
	/** xPower */
	public double f_36813_;
	/** yPower */
	public double f_36814_;
	/** zPower */
	public double f_36815_;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
	}

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
		this(type, level);
		this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (length != 0.0D) {
			this.f_36813_ = dx / length * 0.1D;
			this.f_36814_ = dy / length * 0.1D;
			this.f_36815_ = dz / length * 0.1D;
		}
	}

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
		this.m_5602_(shooter);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Unlike the game, nothing here moves the projectile on the client or removes it once its
		// owner is removed.
		if (this.m_9236_().f_46443_)
			return;
		HitResult hit = this.hitResultOnMoveVector();
		if (hit.m_6662_() != HitResult.Type.MISS)
			this.m_6532_(hit);
		if (this.m_213877_())
			return;
		Vec3 motion = this.m_20184_();
		this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
		// The 0.95 drag holds even in water, where the game uses 0.8.
		this.m_20334_((motion.f_82479_ + this.f_36813_) * 0.95D, (motion.f_82480_ + this.f_36814_) * 0.95D, (motion.f_82481_ + this.f_36815_) * 0.95D);
	}

	/** canHitEntity: not what has no physics. */
	@Override
	protected boolean m_5603_(Entity target) {
		return super.m_5603_(target) && !target.f_19794_;
	}

	@Override
	public boolean m_6087_() {
		return true;
	}
}
