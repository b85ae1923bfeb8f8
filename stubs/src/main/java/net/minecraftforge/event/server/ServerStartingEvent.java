package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: posted on the game bus as the server starts. */
public class ServerStartingEvent extends Event {
	private final MinecraftServer server;

	public ServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
