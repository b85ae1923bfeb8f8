package net.minecraftforge.eventbus.api;

/** Stand-in for the game's API: listener order, highest first. */
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
