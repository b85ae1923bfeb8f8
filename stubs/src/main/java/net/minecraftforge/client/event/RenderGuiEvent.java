package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: RenderGuiEvent. */
public abstract class RenderGuiEvent extends Event {

	/** [outside] */
	public GuiGraphics getGuiGraphics() {
		return null;
	}

	/** [outside] */
	public Window getWindow() {
		return null;
	}

	public static class Pre extends RenderGuiEvent {
	}
}
