package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: SilverfishModel. */
public class SilverfishModel<T extends Entity> {

	public SilverfishModel(ModelPart p0) {
	}
}
