package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: GhastModel. */
public class GhastModel<T extends Entity> extends HierarchicalModel<T> {
	public GhastModel(ModelPart root) {
		super(root);
	}
}
