package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: SlimeModel. */
public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
	public SlimeModel(ModelPart root) {
		super(root);
	}
}
