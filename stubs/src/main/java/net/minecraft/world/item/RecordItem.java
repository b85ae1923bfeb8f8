package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.JukeboxBlock;

/** Stand-in for the game's API: a music disc, which a jukebox plays. */
public class RecordItem extends Item {
	private final Supplier<SoundEvent> sound;

	/** Forge's constructor: the sound is looked up only when the disc plays, after registration. */
	public RecordItem(int comparatorValue, Supplier<SoundEvent> sound, Item.Properties properties, int lengthInTicks) {
		super(properties);
		this.sound = sound;
	}

	/** getSound */
	public SoundEvent m_43051_() {
		return sound.get();
	}

	/** useOn: on a jukebox without a disc, the disc goes in and plays. */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		if (!(level.m_8055_(pos).m_60734_() instanceof JukeboxBlock jukebox) || jukebox.hasRecord(pos))
			return InteractionResult.PASS;
		if (!level.f_46443_) {
			jukebox.setRecord(level, pos, context.m_43722_().m_41777_());
			context.m_43722_().m_41774_(1);
		}
		return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
	}
}
