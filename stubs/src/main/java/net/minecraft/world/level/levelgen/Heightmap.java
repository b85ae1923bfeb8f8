package net.minecraft.world.level.levelgen;

/** Stand-in for the game's API: the heightmaps of a level; the stand-in's are all the top solid block. */
public class Heightmap {
	public enum Types {
		MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES
	}
}
