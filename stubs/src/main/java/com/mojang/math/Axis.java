package com.mojang.math;

import org.joml.Quaternionf;

/** Stand-in for the game's API: Axis, a rotation about one axis. */
@FunctionalInterface
public interface Axis {
	/** ZP */
	Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);
	/** YP */
	Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
	/** XP */
	Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);

	/** rotation */
	Quaternionf rotation(float radians);

	/** rotationDegrees */
	default Quaternionf m_252977_(float degrees) {
		return rotation(degrees * ((float) Math.PI / 180.0F));
	}
}
