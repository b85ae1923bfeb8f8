package net.minecraft.world.level.pathfinder;

/** Stand-in for the game's API: kinds of places on a path, with a cost a mob can set. */
public enum BlockPathTypes {
	DAMAGE_FIRE, DANGER_FIRE
}
