package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import standin.DamageKinds;

/** Stand-in for the game's API: a status effect; what it does each tick or at once, and the attributes it changes. */
public class MobEffect {
	private final String name;
	private final MobEffectCategory category;
	private final int color;
	private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

	public MobEffect(String name, MobEffectCategory category, int color) {
		this.name = name;
		this.category = category;
		this.color = color;
	}

	/** addAttributeModifier: the amount is multiplied by amplifier + 1. */
	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, operation));
		return this;
	}

	/** getCategory */
	public MobEffectCategory m_19483_() {
		return category;
	}

	/** getColor */
	public int m_19484_() {
		return color;
	}

	/** isInstantenous */
	public boolean m_8093_() {
		// Saturation, which the game counts as instant, is not counted here.
		return "instant_health".equals(name) || "instant_damage".equals(name);
	}

	/** isDurationEffectTick */
	public boolean m_6584_(int duration, int amplifier) {
		int interval = switch (name) {
		case "regeneration" -> 50 >> amplifier;
		case "poison" -> 25 >> amplifier;
		case "wither" -> 40 >> amplifier;
		case "instant_health", "instant_damage" -> 1;
		default -> 0;
		};
		// An interval shifted down to 0 (for example 50 >> 6 = 0 for regeneration at amplifier 6)
		// gives false here, where the game ticks such an effect every tick. The game also ticks
		// hunger every tick, and hunger is not listed here.
		return interval > 0 ? duration % interval == 0 : interval == 0 && m_8093_();
	}

	/** applyEffectTick */
	public void m_6742_(LivingEntity entity, int amplifier) {
		// Undead are not inverted here, whereas the game heals them with instant damage and harms
		// them with instant health.
		switch (name) {
		case "regeneration" -> {
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_5634_(1.0F);
		}
		case "poison" -> {
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(entity.m_269291_().source(DamageKinds.MAGIC, null, null), 1.0F);
		}
		case "wither" -> entity.m_6469_(entity.m_269291_().source(DamageKinds.WITHER, null, null), 1.0F);
		case "instant_health" -> entity.m_5634_(Math.max(4 << amplifier, 0));
		case "instant_damage" -> entity.m_6469_(entity.m_269291_().source(DamageKinds.MAGIC, null, null), 6 << amplifier);
		default -> {
		}
		}
	}

	/** applyInstantenousEffect: as a splash potion applies it, scaled by how close the target was. */
	public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double health) {
		if ("instant_health".equals(name)) {
			target.m_5634_((float) (int) (health * (4 << amplifier) + 0.5D));
		} else if ("instant_damage".equals(name)) {
			DamageSource damage = source == null ? target.m_269291_().source(DamageKinds.MAGIC, null, null)
					: target.m_269291_().m_269104_(source, indirect);
			target.m_6469_(damage, (float) (int) (health * (6 << amplifier) + 0.5D));
		} else {
			this.m_6742_(target, amplifier);
		}
	}

	/** addAttributeModifiers */
	public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
		attributeModifiers.forEach((attribute, modifier) -> {
			AttributeInstance instance = map.m_22146_(attribute);
			if (instance != null) {
				instance.m_22120_(modifier.m_22209_());
				instance.m_22118_(new AttributeModifier(modifier.m_22209_(), name + " " + amplifier, modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
			}
		});
	}

	/** removeAttributeModifiers */
	public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
		attributeModifiers.forEach((attribute, modifier) -> {
			AttributeInstance instance = map.m_22146_(attribute);
			if (instance != null)
				instance.m_22120_(modifier.m_22209_());
		});
	}

	@Override
	public String toString() {
		return name;
	}
}
