package net.minecraft.client.gui.screens;

/** Stand-in for the game's API: a screen over the game; the stand-in's client opens one only while the console's chat types. */
public abstract class Screen {
}
