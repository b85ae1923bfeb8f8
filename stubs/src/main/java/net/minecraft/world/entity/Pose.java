package net.minecraft.world.entity;

/** Stand-in for the game's API: an entity's pose. */
public enum Pose {
	STANDING
}
