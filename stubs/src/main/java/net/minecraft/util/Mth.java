package net.minecraft.util;

/** Stand-in for the game's API: math helpers. */
public class Mth {
	/** clamp */
	public static double m_14008_(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** positiveModulo */
	public static float m_14091_(float value, float modulus) {
		return (value % modulus + modulus) % modulus;
	}

	/** atan2 */
	public static double m_14136_(double y, double x) {
		// Exact here; the game's atan2 works from lookup tables, so its angles can differ
		// slightly.
		return Math.atan2(y, x);
	}

	/** ceil */
	public static int m_14165_(double value) {
		return (int) Math.ceil(value);
	}

	/** floor */
	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	/** wrapDegrees: into [-180, 180). */
	public static float m_14177_(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F)
			f -= 360.0F;
		if (f < -180.0F)
			f += 360.0F;
		return f;
	}

	/** lerp */
	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	/** rotLerp: the shorter way round. */
	public static float m_14189_(float delta, float start, float end) {
		return start + delta * m_14177_(end - start);
	}

	/** randomBetween */
	public static float m_216283_(RandomSource random, float min, float max) {
		return random.m_188501_() * (max - min) + min;
	}

	/** randomBetweenInclusive */
	public static int m_216287_(RandomSource random, int min, int max) {
		return random.m_188503_(max - min + 1) + min;
	}
}
