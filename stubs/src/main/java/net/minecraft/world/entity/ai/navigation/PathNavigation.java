package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: takes a mob to a place; the stand-in has no pathfinding, so the path is a straight line. */
public abstract class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	protected Vec3 target;
	protected double speedModifier;

	protected PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	/** moveTo */
	public boolean m_26519_(double x, double y, double z, double speedModifier) {
		this.target = new Vec3(x, y, z);
		this.speedModifier = speedModifier;
		return true;
	}

	/** moveTo: to where the entity stands now */
	public boolean m_5624_(Entity entity, double speedModifier) {
		return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
	}

	/** isDone */
	public boolean m_26571_() {
		return this.target == null;
	}

	/** stop */
	public void m_26573_() {
		this.target = null;
	}

	/** tick: done within half the mob's width (at least a block) of the end, else the move control heads there. */
	public void m_7638_() {
		if (this.target == null)
			return;
		double dx = this.target.f_82479_ - this.mob.m_20185_();
		double dz = this.target.f_82481_ - this.mob.m_20189_();
		double reach = Math.max(1.0D, this.mob.m_20205_() / 2.0D);
		if (dx * dx + dz * dz <= reach * reach) {
			this.target = null;
			return;
		}
		this.mob.m_21566_().m_6849_(this.target.f_82479_, this.target.f_82480_, this.target.f_82481_, this.speedModifier);
	}
}
