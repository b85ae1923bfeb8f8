package net.minecraft.client.renderer.entity;

/** Stand-in for the game's API: ItemRenderer. */
public class ItemRenderer {
}
