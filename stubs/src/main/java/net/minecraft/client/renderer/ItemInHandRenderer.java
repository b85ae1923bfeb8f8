package net.minecraft.client.renderer;

/** Stand-in for the game's API: ItemInHandRenderer. */
public class ItemInHandRenderer {
}
