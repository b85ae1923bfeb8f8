package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/** Stand-in for the game's API: now and then walks to a random place within 10 blocks. */
public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private double wantedX;
	private double wantedY;
	private double wantedZ;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.m_7021_(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		if (this.mob.m_217043_().m_188503_(m_186073_(120)) != 0)
			return false;
		// Picks any point within 10 blocks on x and z at the mob's own height, unlike the game,
		// which asks for a reachable random position.
		this.wantedX = this.mob.m_20185_() + this.mob.m_217043_().m_188503_(21) - 10;
		this.wantedY = this.mob.m_20186_();
		this.wantedZ = this.mob.m_20189_() + this.mob.m_217043_().m_188503_(21) - 10;
		return true;
	}

	@Override
	public boolean m_8045_() {
		return !this.mob.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		this.mob.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
	}

	@Override
	public void m_8041_() {
		this.mob.m_21573_().m_26573_();
	}
}
