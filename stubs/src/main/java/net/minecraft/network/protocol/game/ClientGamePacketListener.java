package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;
import standin.SpawnPacket;

/** Stand-in for the game's API: what a client does with the server's packets. */
public interface ClientGamePacketListener extends PacketListener {
	void handleAddEntity(SpawnPacket packet);

	void handleSetEntityData(ClientboundSetEntityDataPacket packet);

	void handlePlayerAbilities(ClientboundPlayerAbilitiesPacket packet);
}
