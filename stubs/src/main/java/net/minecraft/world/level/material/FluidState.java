package net.minecraft.world.level.material;

/** Stand-in for the game's API: the fluid in a block; the stand-in's world has none. */
public class FluidState {
	public static final FluidState EMPTY = new FluidState();

	/** isEmpty */
	public boolean m_76178_() {
		return this == EMPTY;
	}
}
