package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/** Stand-in for the game's API: an entity attribute with its default and range. */
public class Attribute {
	private final String descriptionId;
	private final double defaultValue;
	private final double minValue;
	private final double maxValue;

	public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/** getDefaultValue */
	public double m_22082_() {
		return defaultValue;
	}

	/** sanitizeValue */
	public double m_6740_(double value) {
		return Double.isNaN(value) ? minValue : Mth.m_14008_(value, minValue, maxValue);
	}

	@Override
	public String toString() {
		return descriptionId;
	}
}
