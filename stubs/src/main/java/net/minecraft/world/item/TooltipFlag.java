package net.minecraft.world.item;

/** Stand-in for the game's API: whether tooltips show advanced details. */
public interface TooltipFlag {
}
