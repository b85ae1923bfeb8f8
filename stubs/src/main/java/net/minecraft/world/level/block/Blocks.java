package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import standin.Vanilla;

/** Stand-in for the game's API: the vanilla blocks the mod uses. */
public class Blocks {
	/** AIR */
	public static final Block f_50016_ = Vanilla.block("air", new Block(BlockBehaviour.Properties.m_284310_()));
	/** BEDROCK */
	public static final Block f_50752_ = Vanilla.block("bedrock", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
	/** EMERALD_BLOCK */
	public static final Block f_50268_ = Vanilla.block("emerald_block", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F)));
	public static final Block f_152559_ = Vanilla.block("f_152559_", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
	public static final Block f_50706_ = Vanilla.block("f_50706_", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
	/** Host-only: JUKEBOX, for the music discs */
	public static final Block JUKEBOX = Vanilla.block("jukebox", new JukeboxBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 6.0F)));
	/** STONE: the ground of the stand-in's flat level */
	public static final Block f_50069_ = Vanilla.block("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F)));
}
