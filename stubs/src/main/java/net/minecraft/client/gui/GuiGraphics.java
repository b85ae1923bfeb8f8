package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.PrintStream;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: GuiGraphics. It prints what is drawn on the GUI, with the drawing state when that changes. */
public class GuiGraphics {
	private final PrintStream out;
	private String state = "";

	/** Host-only: GUI drawing printed to out. */
	public GuiGraphics(PrintStream out) {
		this.out = out;
	}

	/** blit: the texture's region from u, v of w by h drawn at x, y, the texture being texW by texH. */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		if (!RenderSystem.state().equals(state)) {
			state = RenderSystem.state();
			out.println("    state: " + state);
		}
		out.println("    blit " + texture + " at " + x + "," + y + " size " + w + "x" + h + " from " + (int) u + "," + (int) v + " of " + texW + "x" + texH);
	}
}
