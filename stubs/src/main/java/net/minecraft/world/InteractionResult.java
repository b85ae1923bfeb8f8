package net.minecraft.world;

/** Stand-in for the game's API: how an interaction went. */
public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL
}
