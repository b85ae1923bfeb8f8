package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the game's API: a splash potion: where it lands its effects reach living entities within 4 blocks, weaker with distance. */
public class ThrownPotion extends ThrowableItemProjectile {
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
		super(type, level);
	}

	public ThrownPotion(Level level, LivingEntity shooter) {
		super(EntityType.POTION, shooter, level);
	}

	@Override
	protected float m_7139_() {
		return 0.05F;
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (this.m_9236_().f_46443_)
			return;
		// Unlike the game, water bottles and lingering potions get no handling of their own here,
		// so each potion splashes.
		List<MobEffectInstance> effects = PotionUtils.m_43547_(this.m_7846_());
		Entity direct = hit instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null;
		// Unlike the game, this does not skip entities that potions cannot affect.
		for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D))) {
			double distance = this.m_20280_(entity);
			if (distance >= 16.0D)
				continue;
			double factor = entity == direct ? 1.0D : 1.0D - Math.sqrt(distance) / 4.0D;
			for (MobEffectInstance effect : effects) {
				if (effect.m_19544_().m_8093_()) {
					effect.m_19544_().m_19461_(this, this.m_19749_(), entity, effect.m_19564_(), factor);
				} else {
					int duration = effect.m_267696_(d -> (int) (factor * d + 0.5D));
					if (duration > 20)
						entity.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), this.m_19749_());
				}
			}
		}
		this.m_9236_().m_46796_(PotionUtils.m_43579_(this.m_7846_()).m_43491_() ? 2007 : 2002, this.m_20183_(), PotionUtils.m_43575_(this.m_7846_()));
		this.m_146870_();
	}
}
