package net.minecraft.server.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's API: a player's connection, which hands each packet to the player's client. */
public class ServerGamePacketListenerImpl {
	/** player */
	public final ServerPlayer f_9743_;
	private final Consumer<Packet<?>> client;

	public ServerGamePacketListenerImpl(ServerPlayer player, Consumer<Packet<?>> client) {
		this.f_9743_ = player;
		this.client = client;
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		client.accept(packet);
	}
}
