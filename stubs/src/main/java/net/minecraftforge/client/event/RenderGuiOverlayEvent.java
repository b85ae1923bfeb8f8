package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: RenderGuiOverlayEvent, posted as each GUI overlay is drawn. */
public abstract class RenderGuiOverlayEvent extends Event {
	private final Window window;
	private final GuiGraphics guiGraphics;
	private final NamedGuiOverlay overlay;

	protected RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
		this.window = window;
		this.guiGraphics = guiGraphics;
		this.overlay = overlay;
	}

	public Window getWindow() {
		return window;
	}

	public GuiGraphics getGuiGraphics() {
		return guiGraphics;
	}

	public NamedGuiOverlay getOverlay() {
		return overlay;
	}

	/** Before the overlay is drawn; canceling it skips the overlay. */
	@Cancelable
	public static class Pre extends RenderGuiOverlayEvent {
		public Pre(Window window, GuiGraphics guiGraphics, NamedGuiOverlay overlay) {
			super(window, guiGraphics, overlay);
		}
	}
}
