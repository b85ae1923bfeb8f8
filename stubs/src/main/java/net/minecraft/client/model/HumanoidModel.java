package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's API: HumanoidModel. */
public class HumanoidModel<T extends LivingEntity> extends HierarchicalModel<T> {
	/** hat */
	public final ModelPart f_102809_;
	/** crouching */
	public boolean f_102817_;

	/**
	 * Looks up only the hat, while the game's looks up the head, body, arms and legs as well.
	 */
	public HumanoidModel(ModelPart root) {
		super(root);
		this.f_102809_ = root.m_171324_("hat");
	}
}
