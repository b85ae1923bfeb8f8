package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Stand-in for the game's API: the item of a block. */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		block.setItem(this);
	}

	/** getDescriptionId: the block's */
	@Override
	public String m_5524_() {
		return super.m_5524_().replaceFirst("^item\\.", "block.");
	}

	/** getBlock */
	public Block m_40614_() {
		return block;
	}
}
