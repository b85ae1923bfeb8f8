package net.minecraft.core;

/** Stand-in for the game's API: the six directions. */
public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	final int dx;
	final int dy;
	final int dz;

	/** relative: the position one step this way */
	public BlockPos step(BlockPos pos) {
		return pos.m_7918_(dx, dy, dz);
	}

	Direction(int dx, int dy, int dz) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}
}
