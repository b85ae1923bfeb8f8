package net.minecraft.world.entity;

/** Stand-in for the game's API: the mob-cap group of an entity type. */
public enum MobCategory {
	MONSTER, CREATURE, MISC
}
