package net.minecraft.world.item;

/** Stand-in for the game's API: a creative tab. */
public class CreativeModeTab {
}
