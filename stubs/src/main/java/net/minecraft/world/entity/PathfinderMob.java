package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a mob that walks to places. */
public abstract class PathfinderMob extends Mob {
	protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
}
