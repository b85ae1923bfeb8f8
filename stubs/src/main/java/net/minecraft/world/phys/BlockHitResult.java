package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Stand-in for the game's API: a block hit, or a miss. */
public class BlockHitResult extends HitResult {
	private final BlockPos pos;
	private final Direction direction;
	private final boolean miss;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean miss) {
		super(location);
		this.pos = pos;
		this.direction = direction;
		this.miss = miss;
	}

	/** getDirection: the face that was hit */
	public Direction m_82434_() {
		return direction;
	}

	/** getBlockPos */
	public BlockPos m_82425_() {
		return pos;
	}

	@Override
	public Type m_6662_() {
		return miss ? Type.MISS : Type.BLOCK;
	}
}
