package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketListener;
import standin.MoveEntityPacket;
import standin.RemoveEntityPacket;
import standin.SpawnPacket;
import standin.UpdateAttributesPacket;

/** Stand-in for the game's API: what a client does with the server's packets. */
public interface ClientGamePacketListener extends PacketListener {
	/**
	 * The game's interface has many more handlers, and they take its own packet classes.
	 */
	void handleAddEntity(SpawnPacket packet);

	void handleMoveEntity(MoveEntityPacket packet);

	void handleRemoveEntity(RemoveEntityPacket packet);

	void handleSetEntityData(ClientboundSetEntityDataPacket packet);

	void handlePlayerAbilities(ClientboundPlayerAbilitiesPacket packet);

	void handleUpdateAttributes(UpdateAttributesPacket packet);
}
