package net.minecraft.client.gui.screens;

/** Stand-in for the game's API: a screen over the game; the stand-in's client never opens one. */
public abstract class Screen {
}
