package net.mcreator.titansmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain ore block, as hard as the vanilla ores.
 */
public class ZorrathiumOreBlock extends Block {
	public ZorrathiumOreBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 3f));
	}
}
