package net.minecraft.world.entity;

/** Stand-in for the game's API: why a mob was spawned. */
public enum MobSpawnType {
	MOB_SUMMONED, SPAWN_EGG, COMMAND, EVENT
}
