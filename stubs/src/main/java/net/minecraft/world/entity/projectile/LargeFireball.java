package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the game's API: a ghast's fireball: 6 damage to what it hits, then an explosion of its power. */
public class LargeFireball extends Fireball {
	/** explosionPower */
	public int f_37197_ = 1;

	public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
		super(type, level);
	}

	public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
		super(EntityType.FIREBALL, shooter, dx, dy, dz, level);
		this.f_37197_ = explosionPower;
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (!this.m_9236_().f_46443_) {
			// This makes an explosion without fire, unlike the game, which sets fire where mob
			// griefing is allowed.
			this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_37197_, Level.ExplosionInteraction.MOB);
			this.m_146870_();
		}
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		if (!this.m_9236_().f_46443_) {
			Entity owner = this.m_19749_();
			hit.m_82443_().m_6469_(this.m_269291_().m_269453_(this, owner), 6.0F);
		}
	}
}
