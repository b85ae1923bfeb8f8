package net.minecraft.world.effect;

/** Stand-in for the game's API: whether an effect helps or harms. */
public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL
}
