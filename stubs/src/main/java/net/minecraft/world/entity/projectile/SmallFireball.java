package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the game's API: a blaze's fireball: 5 damage and 5 seconds of fire to what it hits. */
public class SmallFireball extends Fireball {
	public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
		super(type, level);
	}

	public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.SMALL_FIREBALL, shooter, dx, dy, dz, level);
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		if (!this.m_9236_().f_46443_) {
			Entity target = hit.m_82443_();
			// Unlike the game, the fire stays even if the hurt below fails.
			target.m_20254_(5);
			target.m_6469_(this.m_269291_().m_269453_(this, this.m_19749_()), 5.0F);
		}
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (!this.m_9236_().f_46443_)
			this.m_146870_();
	}
}
