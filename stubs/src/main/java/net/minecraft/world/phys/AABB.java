package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

/** Stand-in for the game's API: an axis-aligned box. */
public class AABB {
	/** minX */
	public final double f_82288_;
	/** minY */
	public final double f_82289_;
	/** minZ */
	public final double f_82290_;
	/** maxX */
	public final double f_82291_;
	/** maxY */
	public final double f_82292_;
	/** maxZ */
	public final double f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = Math.min(x1, x2);
		this.f_82289_ = Math.min(y1, y2);
		this.f_82290_ = Math.min(z1, z2);
		this.f_82291_ = Math.max(x1, x2);
		this.f_82292_ = Math.max(y1, y2);
		this.f_82293_ = Math.max(z1, z2);
	}

	public AABB(BlockPos pos) {
		this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
	}

	public AABB(Vec3 from, Vec3 to) {
		this(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
	}

	/** distanceToSqr: from the closest point of the box. */
	public double m_272282_(Vec3 point) {
		double dx = Math.max(Math.max(f_82288_ - point.f_82479_, point.f_82479_ - f_82291_), 0.0D);
		double dy = Math.max(Math.max(f_82289_ - point.f_82480_, point.f_82480_ - f_82292_), 0.0D);
		double dz = Math.max(Math.max(f_82290_ - point.f_82481_, point.f_82481_ - f_82293_), 0.0D);
		return dx * dx + dy * dy + dz * dz;
	}

	/** getSize: the mean edge length. */
	public double m_82309_() {
		return (m_82362_() + m_82376_() + m_82385_()) / 3.0D;
	}

	/** getXsize */
	public double m_82362_() {
		return f_82291_ - f_82288_;
	}

	/** getYsize */
	public double m_82376_() {
		return f_82292_ - f_82289_;
	}

	/** getZsize */
	public double m_82385_() {
		return f_82293_ - f_82290_;
	}

	/** minmax: the box around both. */
	public AABB m_82367_(AABB other) {
		return new AABB(Math.min(f_82288_, other.f_82288_), Math.min(f_82289_, other.f_82289_), Math.min(f_82290_, other.f_82290_),
				Math.max(f_82291_, other.f_82291_), Math.max(f_82292_, other.f_82292_), Math.max(f_82293_, other.f_82293_));
	}

	/** expandTowards */
	public AABB m_82369_(Vec3 v) {
		double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
		if (v.f_82479_ < 0) x1 += v.f_82479_; else x2 += v.f_82479_;
		if (v.f_82480_ < 0) y1 += v.f_82480_; else y2 += v.f_82480_;
		if (v.f_82481_ < 0) z1 += v.f_82481_; else z2 += v.f_82481_;
		return new AABB(x1, y1, z1, x2, y2, z2);
	}

	/** clip: where the segment from start to end first enters the box. */
	public Optional<Vec3> m_82371_(Vec3 start, Vec3 end) {
		// A start inside the box gives the start itself here, since t[0] stays 0, while the game's
		// clip counts only faces crossed after the start and gives empty.
		double[] t = {0.0D, 1.0D};
		double dx = end.f_82479_ - start.f_82479_, dy = end.f_82480_ - start.f_82480_, dz = end.f_82481_ - start.f_82481_;
		if (!slab(start.f_82479_, dx, f_82288_, f_82291_, t) || !slab(start.f_82480_, dy, f_82289_, f_82292_, t) || !slab(start.f_82481_, dz, f_82290_, f_82293_, t))
			return Optional.empty();
		return Optional.of(new Vec3(start.f_82479_ + dx * t[0], start.f_82480_ + dy * t[0], start.f_82481_ + dz * t[0]));
	}

	private static boolean slab(double start, double delta, double min, double max, double[] t) {
		if (Math.abs(delta) < 1.0E-7D)
			return start >= min && start <= max;
		double t1 = (min - start) / delta, t2 = (max - start) / delta;
		t[0] = Math.max(t[0], Math.min(t1, t2));
		t[1] = Math.min(t[1], Math.max(t1, t2));
		return t[0] <= t[1];
	}

	/** inflate */
	public AABB m_82377_(double x, double y, double z) {
		return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	/** inflate */
	public AABB m_82400_(double amount) {
		return m_82377_(amount, amount, amount);
	}

	/** move */
	public AABB m_82386_(double x, double y, double z) {
		return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	/** intersects */
	public boolean m_82381_(AABB other) {
		return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_ && f_82289_ < other.f_82292_ && f_82292_ > other.f_82289_
				&& f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
	}

	/** contains */
	public boolean m_82390_(Vec3 point) {
		return point.f_82479_ >= f_82288_ && point.f_82479_ < f_82291_ && point.f_82480_ >= f_82289_ && point.f_82480_ < f_82292_
				&& point.f_82481_ >= f_82290_ && point.f_82481_ < f_82293_;
	}

	/** getCenter */
	public Vec3 m_82399_() {
		return new Vec3((f_82288_ + f_82291_) / 2.0D, (f_82289_ + f_82292_) / 2.0D, (f_82290_ + f_82293_) / 2.0D);
	}

	@Override
	public String toString() {
		// Rounds to two places inside one bracket, while the game prints full doubles as two
		// bracketed corners.
		return String.format(java.util.Locale.ROOT, "AABB[%.2f, %.2f, %.2f -> %.2f, %.2f, %.2f]", f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
	}
}
