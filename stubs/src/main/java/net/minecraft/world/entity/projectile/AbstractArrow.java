/*
 * Unlike the game, this arrow has no critical hit bonus, no knockback or fire on a hit, and no
 * extra slowdown in water.
 */
package net.minecraft.world.entity.projectile;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.DamageKinds;

/**
 * Stand-in for the game's API: an arrow: falls with gravity, hurts what it hits by its speed times
 * its base damage, and with piercing goes on through up to that many more, each once.
 */
public abstract class AbstractArrow extends Projectile {
	/** pickup */
	public Pickup f_36705_ = Pickup.DISALLOWED;
	/** piercingIgnoreEntityIds */
	private IntOpenHashSet f_36701_;
	private double baseDamage = 2.0D;
	private byte pierceLevel;
	protected boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, level);
		this.m_5602_(shooter);
		this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
		if (shooter instanceof net.minecraft.world.entity.player.Player)
			this.f_36705_ = Pickup.ALLOWED;
	}

	/** setPierceLevel */
	public void m_36767_(byte level) {
		this.pierceLevel = level;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.inGround) {
			// This counts the arrow's whole age, unlike the game, which removes an arrow 1200
			// ticks after it lands in the ground.
			if (this.f_19797_ > 1200)
				this.m_146870_();
			return;
		}
		if (!this.m_9236_().f_46443_) {
			for (int guard = 0; guard < 8 && !this.m_213877_() && !this.inGround; guard++) {
				HitResult hit = this.hitResultOnMoveVector();
				if (hit.m_6662_() == HitResult.Type.MISS)
					break;
				this.m_6532_(hit);
				if (hit.m_6662_() != HitResult.Type.ENTITY || this.pierceLevel <= 0)
					break;
			}
		}
		if (this.m_213877_() || this.inGround)
			return;
		Vec3 motion = this.m_20184_();
		this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
		// The 0.99 drag holds even in water, where the game uses 0.6 for an arrow.
		this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - (this.m_20068_() ? 0.0D : 0.05D), motion.f_82481_ * 0.99D);
	}

	/** canHitEntity: never twice the same entity while piercing. */
	@Override
	protected boolean m_5603_(Entity target) {
		return super.m_5603_(target) && (this.f_36701_ == null || !this.f_36701_.contains(target.m_19879_()));
	}

	/** onHitEntity */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		Entity target = hit.m_82443_();
		int damage = Mth.m_14165_(Mth.m_14008_(this.m_20184_().m_82553_() * this.baseDamage, 0.0D, 2.147483647E9D));
		if (this.pierceLevel > 0) {
			if (this.f_36701_ == null)
				this.f_36701_ = new IntOpenHashSet(5);
			if (this.f_36701_.size() >= this.pierceLevel + 1) {
				this.m_146870_();
				return;
			}
			this.f_36701_.add(target.m_19879_());
		}
		Entity owner = this.m_19749_();
		DamageSource source = this.m_269291_().source(DamageKinds.ARROW, this, owner == null ? this : owner);
		if (target.m_6469_(source, damage)) {
			if (target instanceof LivingEntity living && owner != null)
				living.m_6703_(owner instanceof LivingEntity ownerLiving ? ownerLiving : null);
			if (this.pierceLevel <= 0)
				this.m_146870_();
		} else {
			this.m_20256_(this.m_20184_().m_82490_(-0.1D));
			this.m_146922_(this.m_146908_() + 180.0F);
		}
	}

	@Override
	protected void m_8060_(BlockHitResult hit) {
		super.m_8060_(hit);
		Vec3 at = hit.m_82450_();
		this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
		this.m_20256_(Vec3.f_82478_);
		this.inGround = true;
		this.f_36701_ = null;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
