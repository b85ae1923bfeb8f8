package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;

/** Stand-in for the game's API: a level as the game's code sees it. */
public interface LevelAccessor extends BlockGetter {
	/** getDifficulty */
	Difficulty m_46791_();

	/** levelEvent: an event number shown at a block, with its data. */
	void m_46796_(int event, BlockPos pos, int data);
}
