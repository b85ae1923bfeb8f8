package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: an iron golem: it fights hostile mobs, hitting hard and throwing them up. */
public class IronGolem extends PathfinderMob {
	public IronGolem(EntityType<? extends IronGolem> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 1.0D)
				.m_22268_(Attributes.f_22281_, 15.0D);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.6D));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Creepers count as targets here, while Minecraft's iron golem leaves creepers out of this
		// test.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, e -> e instanceof Enemy));
	}

	/** doHurtTarget: half its damage plus up to its damage more, and a throw upward. */
	@Override
	public boolean m_7327_(Entity target) {
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		float dealt = (int) damage > 0 ? damage / 2.0F + this.f_19796_.m_188503_((int) damage) : damage;
		boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), dealt);
		if (hurt)
			target.m_20256_(target.m_20184_().m_82549_(new Vec3(0.0D, 0.4D, 0.0D)));
		return hurt;
	}

	/** removeWhenFarAway: a golem is never removed for distance. */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean m_6779_(LivingEntity target) {
		// Every player is refused here; in Minecraft only a golem that a player built spares
		// players, and creepers are refused as well.
		return super.m_6779_(target) && !(target instanceof net.minecraft.world.entity.player.Player);
	}
}
