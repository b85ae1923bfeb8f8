package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: RenderGuiOverlayEvent. */
public abstract class RenderGuiOverlayEvent extends Event {

	/** [outside] */
	public NamedGuiOverlay getOverlay() {
		return null;
	}

	public static class Pre extends RenderGuiOverlayEvent {
	}
}
