package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

/** Stand-in for the game's API: an attribute whose values are kept within its range. */
public class RangedAttribute extends Attribute {
	/** minValue */
	private final double f_22307_;
	/** maxValue */
	private final double f_22308_;

	public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
		super(descriptionId, defaultValue);
		this.f_22307_ = minValue;
		this.f_22308_ = maxValue;
	}

	@Override
	public double m_6740_(double value) {
		return Double.isNaN(value) ? f_22307_ : Mth.m_14008_(value, f_22307_, f_22308_);
	}
}
