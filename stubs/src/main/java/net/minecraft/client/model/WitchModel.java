package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: WitchModel. */
public class WitchModel<T extends Entity> extends HierarchicalModel<T> {
	public WitchModel(ModelPart root) {
		super(root);
	}
}
