package net.minecraft.world;

/** Stand-in for the game's API: a hand. */
public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
