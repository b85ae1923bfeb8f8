package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a vex, summoned by its owner. Nothing in the stand-in makes one; the mod only tests for it. */
public class Vex extends Monster implements TraceableEntity {
	private Mob owner;

	public Vex(EntityType<? extends Vex> type, Level level) {
		super(type, level);
	}

	@Override
	public Entity m_19749_() {
		return owner;
	}
}
