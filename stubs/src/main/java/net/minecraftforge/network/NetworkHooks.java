package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import standin.SpawnPacket;

/** Stand-in for the game's API: Forge's network helpers. */
public class NetworkHooks {
	/** The Forge spawn message of an entity, for types with a custom client factory. */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return new SpawnPacket(entity, true);
	}
}
