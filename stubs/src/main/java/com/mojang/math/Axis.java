package com.mojang.math;

import org.joml.Quaternionf;

/** Stand-in for the game's API: Axis. */
public interface Axis {
	/** ZP */
	public static final Axis f_252403_ = null;
	/** YP */
	public static final Axis f_252436_ = null;
	/** XP */
	public static final Axis f_252529_ = null;

	/** rotationDegrees [outside] */
	Quaternionf m_252977_(float p0);
}
