package com.mojang.blaze3d.platform;

/** Stand-in for the game's API: Window. */
public class Window {

	/** getGuiScaledWidth [outside] */
	public int m_85445_() {
		return 0;
	}

	/** getGuiScaledHeight [outside] */
	public int m_85446_() {
		return 0;
	}
}
