package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's API: reads the blocks of a level. */
public interface BlockGetter extends LevelHeightAccessor {
	/** getBlockState */
	BlockState m_8055_(BlockPos pos);
}
