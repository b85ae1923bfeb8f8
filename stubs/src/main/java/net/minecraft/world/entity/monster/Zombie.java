package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a zombie: it hunts the nearest player and hits it. */
public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22277_, 35.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22284_, 2.0D);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Only players are targets here, while Minecraft's zombie also goes after villagers, iron
		// golems and baby turtles.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}
}
