package net.minecraft.world;

/** Stand-in for the game's API: the difficulty. */
public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
