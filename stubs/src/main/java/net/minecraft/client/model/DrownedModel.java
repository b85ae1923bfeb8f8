package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

/** Stand-in for the game's API: DrownedModel. */
public class DrownedModel<T extends Zombie> extends ZombieModel<T> {

	public DrownedModel(ModelPart p0) {
		super(p0);
	}
}
