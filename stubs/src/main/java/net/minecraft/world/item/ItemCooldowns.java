package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's API: which of a player's items cool down, counted in ticks. */
public class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	/** isOnCooldown */
	public boolean m_41519_(Item item) {
		return endTicks.getOrDefault(item, 0) > tickCount;
	}

	/** Host-only: the ticks left. */
	public int remaining(Item item) {
		return Math.max(0, endTicks.getOrDefault(item, 0) - tickCount);
	}

	/** addCooldown */
	public void m_41524_(Item item, int ticks) {
		endTicks.put(item, tickCount + ticks);
	}

	/** tick */
	public void m_41518_() {
		tickCount++;
		endTicks.values().removeIf(end -> end <= tickCount);
	}
}
