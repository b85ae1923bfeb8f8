package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for the game's API: another player, as this client sees it. */
public class RemotePlayer extends AbstractClientPlayer {
	public RemotePlayer(ClientLevel level, String name) {
		super(level, name);
	}
}
