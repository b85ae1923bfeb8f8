package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityModel. */
public abstract class EntityModel<T extends Entity> extends Model {

	/** setupAnim [outside] */
	public void m_6973_(T entity, float p1, float p2, float p3, float p4, float p5) {
	}
	/** attackTime [outside] */
	public float f_102608_;
	/** riding [outside] */
	public boolean f_102609_;
	/** young [outside] */
	public boolean f_102610_;
}
