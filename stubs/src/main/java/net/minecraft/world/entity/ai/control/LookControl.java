package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Stand-in for the game's API: turns a mob's head toward what it looks at, limited per tick. */
public class LookControl {
	protected final Mob mob;
	private float yMaxRotSpeed;
	private float xMaxRotAngle;
	private int lookAtCooldown;
	private double wantedX;
	private double wantedY;
	private double wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/** setLookAt */
	public void m_24946_(double x, double y, double z) {
		// Uses fixed limits of 10 and 40, unlike the game, which asks the mob for its head turn
		// speed and maximum head pitch.
		this.m_24950_(x, y, z, 10.0F, 40.0F);
	}

	/** setLookAt */
	public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		double y = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D;
		this.m_24950_(entity.m_20185_(), y, entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
	}

	/** setLookAt */
	public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		this.lookAtCooldown = 2;
	}

	/** tick */
	public void m_8128_() {
		// Once the cooldown ends nothing moves, unlike the game, which turns the head back toward
		// the body.
		if (this.lookAtCooldown > 0) {
			this.lookAtCooldown--;
			double dx = this.wantedX - this.mob.m_20185_();
			double dy = this.wantedY - this.mob.m_20188_();
			double dz = this.wantedZ - this.mob.m_20189_();
			float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
			float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
			this.mob.f_20885_ = rotateTowards(this.mob.f_20885_, yaw, this.yMaxRotSpeed);
			this.mob.m_146926_(rotateTowards(this.mob.m_146909_(), pitch, this.xMaxRotAngle));
		}
	}

	private static float rotateTowards(float from, float to, float maxDelta) {
		return from + Mth.m_14036_(Mth.m_14177_(to - from), -maxDelta, maxDelta);
	}
}
