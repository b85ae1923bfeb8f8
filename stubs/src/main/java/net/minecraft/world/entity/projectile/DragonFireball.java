package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Stand-in for the game's API: a dragon's fireball: where it bursts it leaves a cloud of harming breath. */
public class DragonFireball extends AbstractHurtingProjectile {
	public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
		super(type, level);
	}

	public DragonFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.DRAGON_FIREBALL, shooter, dx, dy, dz, level);
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (hit.m_6662_() == HitResult.Type.ENTITY && this.ownedBy(((EntityHitResult) hit).m_82443_()))
			return;
		if (this.m_9236_().f_46443_)
			return;
		AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
		if (this.m_19749_() instanceof LivingEntity owner)
			cloud.m_19718_(owner);
		cloud.m_19712_(3.0F);
		cloud.m_19734_(600);
		// Unlike the game, the cloud gets no dragon breath particle and no radius change per tick
		// here.
		cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
		List<LivingEntity> near = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D));
		for (LivingEntity entity : near) {
			if (this.m_20280_(entity) < 16.0D) {
				cloud.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				break;
			}
		}
		this.m_9236_().m_46796_(2006, this.m_20183_(), 1);
		this.m_9236_().m_7967_(cloud);
		this.m_146870_();
	}

	@Override
	public boolean m_6087_() {
		return false;
	}
}
