package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a witch: a raider that throws harming potions at the nearest player. */
public class Witch extends Raider implements RangedAttackMob {
	public Witch(EntityType<? extends Witch> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22276_, 26.0D).m_22268_(Attributes.f_22279_, 0.25D);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0D, 60, 10.0F));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	@Override
	public void m_6504_(LivingEntity target, float velocity) {
		ThrownPotion potion = new ThrownPotion(this.m_9236_(), this);
		// The potion is always harming here, while Minecraft's witch picks slowness, poison or
		// weakness by distance, health and the target's effects, and heals fellow raiders instead.
		potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43583_));
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20188_() - 1.1D - this.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		potion.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 0.75F, 8.0F);
		this.m_9236_().m_7967_(potion);
	}

	@Override
	public void m_7895_(int wave, boolean unused) {
	}

	@Override
	public SoundEvent m_7930_() {
		return standin.Vanilla.sound("entity.witch.celebrate");
	}
}
