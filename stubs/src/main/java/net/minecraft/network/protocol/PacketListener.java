package net.minecraft.network.protocol;

/** Stand-in for the game's API: what handles received packets. */
public interface PacketListener {
}
