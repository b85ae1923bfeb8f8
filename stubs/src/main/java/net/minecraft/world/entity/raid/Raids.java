package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Stand-in for the game's API: the raids of a level. */
public class Raids {
	private final ServerLevel level;
	private final List<Raid> raids = new ArrayList<>();

	public Raids(ServerLevel level) {
		this.level = level;
	}

	/** Host-only: a raid on the place, as bad omen of that level starts one. */
	public Raid createRaid(BlockPos center, int badOmenLevel) {
		Raid raid = new Raid(raids.size() + 1, level, center, badOmenLevel);
		raids.add(raid);
		return raid;
	}

	/** tick */
	public void m_37951_() {
		for (Raid raid : raids)
			raid.m_37811_();
		raids.removeIf(Raid::m_37746_);
	}
}
