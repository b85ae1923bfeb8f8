package net.mcreator.titansmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain storage block, as hard as a diamond block.
 */
public class ZorrathiumBlockBlock extends Block {
	public ZorrathiumBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(5f, 6f));
	}
}
