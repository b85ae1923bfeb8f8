package net.minecraftforge.api.distmarker;

/** Stand-in for the game's API: the physical side. */
public enum Dist {
	CLIENT, DEDICATED_SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}
}
