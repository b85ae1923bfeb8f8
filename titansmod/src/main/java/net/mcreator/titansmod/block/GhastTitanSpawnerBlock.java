package net.mcreator.titansmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain block, as hard as the vanilla spawner. It spawns nothing itself.
 */
public class GhastTitanSpawnerBlock extends Block {
	public GhastTitanSpawnerBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(5f, 5f));
	}
}
