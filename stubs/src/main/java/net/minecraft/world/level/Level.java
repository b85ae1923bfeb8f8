package net.minecraft.world.level;

/** Stand-in for the game's API: a level. */
public abstract class Level {
	public final boolean f_46443_ = false;
}
