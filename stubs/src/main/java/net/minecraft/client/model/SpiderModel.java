package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: SpiderModel. */
public class SpiderModel<T extends Entity> extends HierarchicalModel<T> {
	public SpiderModel(ModelPart root) {
		super(root);
	}
}
