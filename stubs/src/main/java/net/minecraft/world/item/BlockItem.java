package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in for the game's API: the item of a block. */
public class BlockItem extends Item {
	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		block.setItem(this);
	}

	/** getDescriptionId: the block's */
	@Override
	public String m_5524_() {
		return super.m_5524_().replaceFirst("^item\\.", "block.");
	}
}
