package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a lingering cloud that gives its effects to living entities within its radius, each at most once a second. */
public class AreaEffectCloud extends Entity implements TraceableEntity {
	private final List<MobEffectInstance> effects = new ArrayList<>();
	private final Map<Entity, Integer> victims = new HashMap<>();
	private float radius = 3.0F;
	private int duration = 600;
	private LivingEntity owner;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
	}

	public AreaEffectCloud(Level level, double x, double y, double z) {
		this(EntityType.AREA_EFFECT_CLOUD, level);
		this.m_6034_(x, y, z);
	}

	/** setOwner */
	public void m_19718_(LivingEntity owner) {
		this.owner = owner;
	}

	@Override
	public Entity m_19749_() {
		return owner;
	}

	/** setRadius */
	public void m_19712_(float radius) {
		this.radius = radius;
	}

	/** setDuration */
	public void m_19734_(int duration) {
		this.duration = duration;
	}

	/** addEffect */
	public void m_19716_(MobEffectInstance effect) {
		effects.add(effect);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_)
			return;
		// Vanilla waits 20 ticks before giving effects and adds that wait to the cloud's lifetime;
		// this stub gives effects at once and ends the cloud at duration.
		if (this.f_19797_ >= this.duration) {
			this.m_146870_();
			return;
		}
		if (this.f_19797_ % 5 != 0)
			return;
		victims.values().removeIf(until -> this.f_19797_ >= until);
		for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(radius, 0.5D, radius))) {
			double dx = entity.m_20185_() - this.m_20185_();
			double dz = entity.m_20189_() - this.m_20189_();
			if (victims.containsKey(entity) || dx * dx + dz * dz > radius * radius)
				continue;
			victims.put(entity, this.f_19797_ + 20);
			for (MobEffectInstance effect : effects) {
				// Vanilla gives a quarter of a non-instant effect's duration; this stub gives all
				// of it.
				if (effect.m_19544_().m_8093_())
					effect.m_19544_().m_19461_(this, this.owner, entity, effect.m_19564_(), 0.5D);
				else
					entity.m_147207_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()), this);
			}
		}
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
