package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import standin.DamageKinds;

/** Stand-in for the game's API: a wither's skull: 8 damage and wither to what it hits, then a small explosion. */
public class WitherSkull extends AbstractHurtingProjectile {
	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		// Fixed values here; the game deals 5 when the skull has no owner, and gives no wither on
		// easy and 800 ticks of it on hard.
		if (!this.m_9236_().f_46443_ && hit.m_82443_().m_6469_(this.m_269291_().source(DamageKinds.WITHER_SKULL, this, this.m_19749_()), 8.0F)
				&& hit.m_82443_() instanceof LivingEntity living)
			living.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 200, 1), this.m_19749_());
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (!this.m_9236_().f_46443_) {
			this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0F, Level.ExplosionInteraction.MOB);
			this.m_146870_();
		}
	}
}
