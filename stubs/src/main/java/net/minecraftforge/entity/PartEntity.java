package net.minecraftforge.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: a part of a multipart entity; it lives in its parent's level, outside the entity list. */
public abstract class PartEntity<T extends Entity> extends Entity {
	private final T parent;

	public PartEntity(T parent) {
		super(parent.m_6095_(), parent.m_9236_());
		this.parent = parent;
	}

	public T getParent() {
		return parent;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		throw new UnsupportedOperationException();
	}
}
