package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;

/** Stand-in for the game's API: the players on the server. */
public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return players;
	}

	/** getPlayer */
	public ServerPlayer m_11259_(UUID uuid) {
		for (ServerPlayer player : players)
			if (player.m_20148_().equals(uuid))
				return player;
		return null;
	}

	/** getPlayerByName */
	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer player : players)
			if (player.getScoreboardName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	/** broadcastSystemMessage: to every player, in chat or above the hotbar. */
	public void m_240416_(Component message, boolean overlay) {
		Host.out().println("[" + (overlay ? "actionbar" : "chat") + " all] " + message.getString());
	}
}
