package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for the game's API: HumanoidModel. */
public class HumanoidModel<T extends LivingEntity> {
	/** hat [outside] */
	public ModelPart f_102809_;
	/** crouching [outside] */
	public boolean f_102817_;
}
