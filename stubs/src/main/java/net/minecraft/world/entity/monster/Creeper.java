package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a creeper: it walks to the nearest player and, within 3 blocks for 30 ticks, explodes. */
public class Creeper extends Monster {
	private int swell;

	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
	}

	/** A creeper does not hit; it swells instead. */
	@Override
	public boolean m_7327_(net.minecraft.world.entity.Entity target) {
		return true;
	}

	@Override
	public void m_8119_() {
		if (this.m_6084_() && !this.m_9236_().f_46443_) {
			LivingEntity target = this.m_5448_();
			// Swelling needs only a living target within 3 blocks (9 squared); Minecraft's creeper
			// also needs line of sight and keeps swelling until the target is past 7 blocks.
			boolean close = target != null && target.m_6084_() && this.m_20280_(target) < 9.0D;
			this.swell = Math.max(0, this.swell + (close ? 1 : -1));
			if (this.swell >= 30) {
				this.dead = true;
				this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.MOB);
				this.m_146870_();
				return;
			}
		}
		super.m_8119_();
	}
}
