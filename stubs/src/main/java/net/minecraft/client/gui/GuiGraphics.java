package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: GuiGraphics. */
public class GuiGraphics {

	/** blit [outside] */
	public void m_280163_(ResourceLocation p0, int x, int y, float u, float v, int w, int h, int texW, int texH) {
	}
}
