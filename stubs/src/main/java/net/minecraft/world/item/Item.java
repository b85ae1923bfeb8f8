package net.minecraft.world.item;

/** Stand-in for the game's API: an item. */
public class Item {
}
