package net.minecraft.world.level.block;

/** Stand-in for the game's API: a block. */
public class Block {
}
