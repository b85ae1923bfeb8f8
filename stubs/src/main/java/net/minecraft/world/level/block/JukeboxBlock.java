package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stand-in for the game's API: a jukebox, which plays the music disc put in it. The disc is kept by
 * place here, where the game keeps it in the jukebox's block entity.
 */
public class JukeboxBlock extends Block {
	private final Map<BlockPos, ItemStack> records = new HashMap<>();

	public JukeboxBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/** Whether the jukebox at the place holds a disc. */
	public boolean hasRecord(BlockPos pos) {
		return records.containsKey(pos);
	}

	/** The disc goes in and plays: the game's clients stream its sound on level event 1010; the stand-in plays it at the jukebox. */
	public void setRecord(Level level, BlockPos pos, ItemStack record) {
		records.put(pos, record);
		level.m_5594_(null, pos, ((RecordItem) record.m_41720_()).m_43051_(), SoundSource.RECORDS, 4.0F, 1.0F);
	}
}
