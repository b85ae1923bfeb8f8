package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;

/** Stand-in for the game's API: changed synched values of an entity, sent to clients. */
public record ClientboundSetEntityDataPacket(int id, List<SynchedEntityData.DataValue<?>> packedItems) implements Packet<ClientGamePacketListener> {
	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handleSetEntityData(this);
	}
}
