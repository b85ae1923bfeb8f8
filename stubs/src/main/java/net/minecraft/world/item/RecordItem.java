package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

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
}
