package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Stand-in for the game's API: walks a mob straight toward its wanted position at its movement speed. */
public class MoveControl {
	protected final Mob mob;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;
	protected double speedModifier;
	protected boolean moving;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	/** setWantedPosition */
	public void m_6849_(double x, double y, double z, double speedModifier) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.speedModifier = speedModifier;
		this.moving = true;
	}

	/** tick: faces the wanted position and sets the walking speed, or stops. */
	public void m_8126_() {
		if (!this.moving) {
			this.mob.m_21564_(0.0F);
			return;
		}
		this.moving = false;
		double dx = this.wantedX - this.mob.m_20185_();
		double dz = this.wantedZ - this.mob.m_20189_();
		if (dx * dx + dz * dz < 2.5E-7D) {
			this.mob.m_21564_(0.0F);
			return;
		}
		float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
		this.mob.m_146922_(this.mob.m_146908_() + Mth.m_14036_(Mth.m_14177_(yaw - this.mob.m_146908_()), -90.0F, 90.0F));
		this.mob.m_7910_((float) (this.speedModifier * this.mob.m_21133_(Attributes.f_22279_)));
		this.mob.m_21564_(1.0F);
	}
}
