package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

/** Stand-in for the game's API: a block's state; each stand-in block has one. */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** isAir */
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	/** getDestroySpeed */
	public float m_60800_(BlockGetter level, BlockPos pos) {
		return block.destroyTime();
	}

	/** getFluidState: the stand-in's world has no fluids. */
	public FluidState m_60819_() {
		return FluidState.EMPTY;
	}

	@Override
	public String toString() {
		return String.valueOf(net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(block));
	}
}
