package net.minecraft.client.gui;

/** Stand-in for the game's API: Font. */
public class Font {
}
