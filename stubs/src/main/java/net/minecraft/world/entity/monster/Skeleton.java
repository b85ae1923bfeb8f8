package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a skeleton: it shoots arrows at the nearest player. */
public class Skeleton extends Monster implements RangedAttackMob {
	public Skeleton(EntityType<? extends Skeleton> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
	}

	@Override
	protected void m_8099_() {
		// The skeleton shoots with or without a bow, while Minecraft's skeleton uses its bow goal
		// only when holding a bow and melee otherwise.
		this.f_21345_.m_25352_(4, new RangedAttackGoal(this, 1.0D, 20, 15.0F));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	public void m_6504_(LivingEntity target, float velocity) {
		// velocity is ignored here, while Minecraft sets the arrow's damage from it.
		Arrow arrow = new Arrow(this.m_9236_(), this);
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - this.m_9236_().m_46791_().ordinal() * 4);
		this.m_9236_().m_7967_(arrow);
	}
}
