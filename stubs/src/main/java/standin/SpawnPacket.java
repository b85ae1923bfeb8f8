package standin;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PlayMessages;

/**
 * Host-only: the message a client makes its copy of an entity from: the vanilla add-entity packet,
 * or Forge's spawn message when the entity sends one (NetworkHooks), which the type's client
 * factory reads.
 */
public record SpawnPacket(Entity entity, boolean forge) implements Packet<ClientGamePacketListener> {
	public PlayMessages.SpawnEntity message() {
		return new PlayMessages.SpawnEntity(entity);
	}

	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handleAddEntity(this);
	}
}
