package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a ghast: it floats and shoots a fireball at its target within 64 blocks every 3 seconds. */
public class Ghast extends Mob implements Enemy {
	private int chargeTime;

	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
		this.m_20242_(true);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22277_, 100.0D);
	}

	@Override
	protected void m_8099_() {
		// Any player qualifies here, while Minecraft's ghast only targets players within 4 blocks
		// of its own height.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, null));
	}

	@Override
	protected void m_8024_() {
		LivingEntity target = this.m_5448_();
		if (target == null || this.m_20280_(target) > 4096.0D || !this.m_21574_().m_148306_(target)) {
			this.chargeTime = Math.max(0, this.chargeTime - 1);
			return;
		}
		this.m_21563_().m_24960_(target, 10.0F, 10.0F);
		if (++this.chargeTime >= 20) {
			double dx = target.m_20185_() - this.m_20185_();
			double dy = target.m_20227_(0.5D) - (0.5D + this.m_20227_(0.5D));
			double dz = target.m_20189_() - this.m_20189_();
			LargeFireball fireball = new LargeFireball(this.m_9236_(), this, dx, dy, dz, 1);
			// The fireball starts at the ghast's center, while Minecraft starts it 4 blocks out
			// along the ghast's view.
			fireball.m_6034_(this.m_20185_(), this.m_20227_(0.5D) + 0.5D, this.m_20189_());
			this.m_9236_().m_7967_(fireball);
			this.chargeTime = -40;
		}
	}
}
