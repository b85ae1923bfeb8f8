package net.minecraftforge.fml;

/** Stand-in for the game's API: the logical side, client or server. */
public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}

	public boolean isServer() {
		return this == SERVER;
	}
}
