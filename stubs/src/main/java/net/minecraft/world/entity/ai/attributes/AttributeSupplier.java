package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's API: the attributes, with base values, that a type of entity has. */
public class AttributeSupplier {
	private final Map<Attribute, Double> instances;

	private AttributeSupplier(Map<Attribute, Double> instances) {
		this.instances = new LinkedHashMap<>(instances);
	}

	/** builder */
	public static Builder m_22244_() {
		return new Builder();
	}

	/** createInstance: null where the type lacks the attribute. */
	public AttributeInstance m_22250_(Attribute attribute) {
		Double base = instances.get(attribute);
		return base == null ? null : new AttributeInstance(attribute, base);
	}

	public static class Builder {
		private final Map<Attribute, Double> builder = new LinkedHashMap<>();

		/** add: at the attribute's default */
		public Builder m_22266_(Attribute attribute) {
			builder.put(attribute, attribute.m_22082_());
			return this;
		}

		/** add */
		public Builder m_22268_(Attribute attribute, double value) {
			builder.put(attribute, value);
			return this;
		}

		/** build */
		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(builder);
		}
	}
}
