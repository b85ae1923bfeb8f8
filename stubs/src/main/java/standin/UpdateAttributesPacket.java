/*
 * Stores a new instance built from each given one, not the given instances.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/** Host-only: the changed attributes of an entity, sent to clients as the game's attribute updates are. */
public record UpdateAttributesPacket(int id, List<AttributeInstance> attributes) implements Packet<ClientGamePacketListener> {
	public UpdateAttributesPacket {
		List<AttributeInstance> copies = new ArrayList<>();
		for (AttributeInstance instance : attributes) {
			AttributeInstance copy = new AttributeInstance(instance.m_22099_(), instance.m_22115_());
			copy.m_22102_(instance);
			copies.add(copy);
		}
		attributes = copies;
	}

	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handleUpdateAttributes(this);
	}
}
