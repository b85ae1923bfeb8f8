package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** Stand-in for the game's API: an immutable 3D vector. */
public class Vec3 implements Position {
	/** ZERO */
	public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
	/** x */
	public final double f_82479_;
	/** y */
	public final double f_82480_;
	/** z */
	public final double f_82481_;

	public Vec3(double x, double y, double z) {
		this.f_82479_ = x;
		this.f_82480_ = y;
		this.f_82481_ = z;
	}

	/** atBottomCenterOf */
	public static Vec3 m_82539_(Vec3i pos) {
		return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
	}

	/** lerp */
	public Vec3 m_165921_(Vec3 to, double delta) {
		return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * delta, f_82480_ + (to.f_82480_ - f_82480_) * delta, f_82481_ + (to.f_82481_ - f_82481_) * delta);
	}

	/** horizontalDistance */
	public double m_165924_() {
		return Math.sqrt(m_165925_());
	}

	/** horizontalDistanceSqr */
	public double m_165925_() {
		return f_82479_ * f_82479_ + f_82481_ * f_82481_;
	}

	/** scale */
	public Vec3 m_82490_(double factor) {
		return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
	}

	/** subtract */
	public Vec3 m_82492_(double x, double y, double z) {
		return m_82520_(-x, -y, -z);
	}

	/** add */
	public Vec3 m_82520_(double x, double y, double z) {
		return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
	}

	/** multiply */
	public Vec3 m_82542_(double x, double y, double z) {
		return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
	}

	/** dot */
	public double m_82526_(Vec3 other) {
		return f_82479_ * other.f_82479_ + f_82480_ * other.f_82480_ + f_82481_ * other.f_82481_;
	}

	/** normalize */
	public Vec3 m_82541_() {
		double length = m_82553_();
		return length < 1.0E-4D ? f_82478_ : new Vec3(f_82479_ / length, f_82480_ / length, f_82481_ / length);
	}

	/** subtract */
	public Vec3 m_82546_(Vec3 other) {
		return m_82492_(other.f_82479_, other.f_82480_, other.f_82481_);
	}

	/** add */
	public Vec3 m_82549_(Vec3 other) {
		return m_82520_(other.f_82479_, other.f_82480_, other.f_82481_);
	}

	/** length */
	public double m_82553_() {
		return Math.sqrt(m_82556_());
	}

	/** distanceTo */
	public double m_82554_(Vec3 other) {
		return Math.sqrt(m_82557_(other));
	}

	/** lengthSqr */
	public double m_82556_() {
		return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
	}

	/** distanceToSqr */
	public double m_82557_(Vec3 other) {
		double dx = other.f_82479_ - f_82479_;
		double dy = other.f_82480_ - f_82480_;
		double dz = other.f_82481_ - f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public double m_7096_() {
		return f_82479_;
	}

	@Override
	public double m_7098_() {
		return f_82480_;
	}

	@Override
	public double m_7094_() {
		return f_82481_;
	}

	@Override
	public boolean equals(Object o) {
		// Compares with ==, so a NaN part never equals itself and 0.0 equals -0.0, unlike the
		// game's Vec3, which compares each part with Double.compare; two vectors that differ only
		// in the sign of a zero are equal here yet can hash differently.
		return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(f_82479_) * 31 * 31 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
	}

	@Override
	public String toString() {
		// Rounds each part to two decimals, where the game's Vec3 prints each part in full.
		return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_);
	}
}
