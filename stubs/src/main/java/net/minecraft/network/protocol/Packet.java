package net.minecraft.network.protocol;

/** Stand-in for the game's API: a packet, handled by the listener of the side that receives it. */
public interface Packet<T extends PacketListener> {
	/** handle */
	void m_5797_(T listener);
}
