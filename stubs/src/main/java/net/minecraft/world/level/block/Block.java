package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's API: a block, with its one state and its item. */
public class Block extends BlockBehaviour implements ItemLike {
	private final BlockState defaultBlockState = new BlockState(this);
	private Item item;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultBlockState;
	}

	/** getDestroySpeed of its state */
	public float destroyTime() {
		return destroyTime;
	}

	/** asItem: the block item made for it, or air. */
	@Override
	public Item m_5456_() {
		return item == null ? net.minecraft.world.item.Items.f_41852_ : item;
	}

	/** Host-only: set by the block item that places this block. */
	public void setItem(Item item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return "Block{" + net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this) + "}";
	}
}
