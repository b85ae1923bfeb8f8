package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: a player. */
public abstract class Player extends Entity {
	/** level */
	public net.minecraft.world.level.Level m_9236_() {
		return null;
	}
}
