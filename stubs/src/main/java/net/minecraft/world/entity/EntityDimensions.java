package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/** Stand-in for the game's API: an entity's width and height. */
public class EntityDimensions {
	/** width */
	public final float f_20377_;
	/** height */
	public final float f_20378_;
	/** fixed */
	public final boolean f_20379_;

	public EntityDimensions(float width, float height, boolean fixed) {
		this.f_20377_ = width;
		this.f_20378_ = height;
		this.f_20379_ = fixed;
	}

	/** scalable */
	public static EntityDimensions m_20398_(float width, float height) {
		return new EntityDimensions(width, height, false);
	}

	/** scale: a fixed size stays as it is. */
	public EntityDimensions m_20388_(float factor) {
		return this.f_20379_ || factor == 1.0F ? this : new EntityDimensions(this.f_20377_ * factor, this.f_20378_ * factor, false);
	}

	/** makeBoundingBox: centred on x and z, standing on y. */
	public AABB m_20384_(double x, double y, double z) {
		float half = this.f_20377_ / 2.0F;
		return new AABB(x - half, y, z - half, x + half, y + this.f_20378_, z + half);
	}
}
