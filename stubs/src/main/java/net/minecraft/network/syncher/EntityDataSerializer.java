package net.minecraft.network.syncher;

/** Stand-in for the game's API: how a synched value travels; the stand-in's values are immutable, so they travel as they are. */
public interface EntityDataSerializer<T> {
}
