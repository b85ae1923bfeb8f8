package standin;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

/** Host-only: an entity left the level, sent to clients. */
public record RemoveEntityPacket(int id) implements Packet<ClientGamePacketListener> {
	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handleRemoveEntity(this);
	}
}
