package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Stand-in for the game's API: swims up in water; the stand-in's world has no water, so it never starts. */
public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		return this.mob.m_9236_().m_8055_(this.mob.m_20183_()).m_60819_().m_76178_() == false;
	}
}
