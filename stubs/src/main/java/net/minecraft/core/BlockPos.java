package net.minecraft.core;

import net.minecraft.util.Mth;

/** Stand-in for the game's API: a block position. */
public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	/** containing */
	public static BlockPos m_274446_(Position position) {
		return m_274561_(position.m_7096_(), position.m_7098_(), position.m_7094_());
	}

	/** containing */
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
	}

	/** above */
	public BlockPos m_7494_() {
		return new BlockPos(x, y + 1, z);
	}

	/** offset */
	public BlockPos m_7918_(int dx, int dy, int dz) {
		// A zero offset gives back this same position in the game, but a new equal one here.
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		/** move */
		public MutableBlockPos m_122173_(Direction direction) {
			x += direction.dx;
			y += direction.dy;
			z += direction.dz;
			return this;
		}
	}
}
