package net.minecraft.sounds;

/** Stand-in for the game's API: the volume group of a sound. */
public enum SoundSource {
	MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
