package net.minecraft.world.entity;

/** Stand-in for the game's API: an entity. */
public abstract class Entity {
}
