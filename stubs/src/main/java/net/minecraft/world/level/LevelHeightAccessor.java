package net.minecraft.world.level;

/** Stand-in for the game's API: the height range of a level. */
public interface LevelHeightAccessor {
	/** getMinBuildHeight */
	int m_141937_();
}
