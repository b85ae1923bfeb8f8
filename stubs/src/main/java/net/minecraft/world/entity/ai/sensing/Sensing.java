package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Stand-in for the game's API: what a mob can see, worked out once a tick for each entity. */
public class Sensing {
	private final Mob mob;
	private final Map<Entity, Boolean> seen = new HashMap<>();

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	/** tick */
	public void m_26789_() {
		seen.clear();
	}

	/** hasLineOfSight */
	public boolean m_148306_(Entity entity) {
		return seen.computeIfAbsent(entity, mob::m_142582_);
	}
}
