package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: ClientPlayerNetworkEvent. */
public abstract class ClientPlayerNetworkEvent extends Event {

	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}
}
