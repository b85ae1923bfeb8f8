package net.minecraft.world.entity;

/** Stand-in for the game's API: a type of entity. */
public class EntityType<T extends Entity> {
}
