package com.mojang.blaze3d.platform;

/** Stand-in for the game's API: the game window, of a fixed size (854 by 480 at GUI scale 2) since nothing is shown. */
public class Window {
	private final int width = 854;
	private final int height = 480;
	private final int guiScale = 2;

	/** getGuiScaledWidth */
	public int m_85445_() {
		return width / guiScale;
	}

	/** getGuiScaledHeight */
	public int m_85446_() {
		return height / guiScale;
	}
}
