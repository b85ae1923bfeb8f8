package net.minecraft.world.entity.monster;

/** Stand-in for the game's API: marks a hostile mob, removed in peaceful. */
public interface Enemy {
}
