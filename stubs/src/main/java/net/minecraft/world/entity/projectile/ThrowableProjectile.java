package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: a thrown thing: flies with gravity until it hits. */
public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
		this(type, level);
		this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
		this.m_5602_(shooter);
	}

	/** getGravity */
	protected float m_7139_() {
		return 0.03F;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Hits are checked only on the server, while the game checks on both sides.
		if (!this.m_9236_().f_46443_) {
			HitResult hit = this.hitResultOnMoveVector();
			if (hit.m_6662_() != HitResult.Type.MISS)
				this.m_6532_(hit);
		}
		if (this.m_213877_())
			return;
		Vec3 motion = this.m_20184_();
		this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
		// The 0.99 drag holds even in water, where the game uses 0.8.
		this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - (this.m_20068_() ? 0.0D : this.m_7139_()), motion.f_82481_ * 0.99D);
	}
}
