package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Stand-in for the game's API: the item of a block. */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		block.setItem(this);
	}

	/** useOn: places the block beside the face used, where that place is empty, and uses up one item (none in creative). */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		BlockPos pos = context.m_43719_().step(context.m_8083_());
		Level level = context.m_43725_();
		if (!level.m_8055_(pos).m_60795_())
			return InteractionResult.FAIL;
		level.m_7731_(pos, block.m_49966_(), 11);
		if (!context.m_43723_().m_150110_().f_35937_)
			context.m_43722_().m_41774_(1);
		return InteractionResult.SUCCESS;
	}

	/** getDescriptionId: the block's */
	@Override
	public String m_5524_() {
		return super.m_5524_().replaceFirst("^item\\.", "block.");
	}
}
