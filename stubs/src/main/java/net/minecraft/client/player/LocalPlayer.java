package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import standin.Host;

/** Stand-in for the game's API: the player of this client. */
public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, String name) {
		super(level, name);
	}

	/**
	 * Prints the message as a line of text instead of showing it in the chat or above the hotbar
	 * as the game does.
	 */
	@Override
	public void m_5661_(Component message, boolean actionBar) {
		Host.out().println("[" + (actionBar ? "actionbar" : "chat") + " " + this.getScoreboardName() + " client] " + message.getString());
	}
}
