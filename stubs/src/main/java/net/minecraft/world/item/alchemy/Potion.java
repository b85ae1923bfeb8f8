package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for the game's API: a potion and its effects. */
public class Potion {
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}

	/** getEffects */
	public List<MobEffectInstance> m_43488_() {
		return effects;
	}

	/** hasInstantEffects */
	public boolean m_43491_() {
		for (MobEffectInstance effect : effects)
			if (effect.m_19544_().m_8093_())
				return true;
		return false;
	}

	/**
	 * Gives the name, while the game's Potion leaves toString as Object's.
	 */
	@Override
	public String toString() {
		return name;
	}
}
