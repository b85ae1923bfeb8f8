package net.minecraft;

/** Stand-in for the game's API: chat colours. */
public enum ChatFormatting {
	DARK_RED, GOLD
}
