package net.minecraft.client.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityModel, a model posed from an entity before it is drawn. */
public abstract class EntityModel<T extends Entity> extends Model {
	/** attackTime */
	public float f_102608_;
	/** riding */
	public boolean f_102609_;
	/** young */
	public boolean f_102610_ = true;

	protected EntityModel() {
		super(RenderType::m_110458_);
	}

	/** setupAnim: poses the parts from the limb swing, its amount, the age in ticks, the head's yaw relative to the body and its pitch. */
	public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
}
