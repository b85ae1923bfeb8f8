package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

/** Stand-in for the game's API: a player's abilities, sent to its client. */
public class ClientboundPlayerAbilitiesPacket implements Packet<ClientGamePacketListener> {
	private final Abilities abilities = new Abilities();

	public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
		this.abilities.copyFrom(abilities);
	}

	public Abilities abilities() {
		return abilities;
	}

	@Override
	public void m_5797_(ClientGamePacketListener listener) {
		listener.handlePlayerAbilities(this);
	}
}
