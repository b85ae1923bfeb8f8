package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a slime of a size: bigger ones are larger, tougher and hit harder. */
public class Slime extends Mob implements Enemy {
	private int size = 1;

	public Slime(EntityType<? extends Slime> type, Level level) {
		super(type, level);
	}

	/** setSize */
	public void m_7839_(int size, boolean resetHealth) {
		this.size = Math.max(1, size);
		this.m_6210_();
		this.m_21051_(Attributes.f_22276_).m_22100_(this.size * this.size);
		this.m_21051_(Attributes.f_22279_).m_22100_(0.2F + 0.1F * this.size);
		this.m_21051_(Attributes.f_22281_).m_22100_(this.size);
		if (resetHealth)
			this.m_21153_(this.m_21233_());
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(0.255F * this.size);
	}

	@Override
	protected void m_8099_() {
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/** Hops to its target and hurts it while touching, once a second. */
	@Override
	protected void m_8024_() {
		if (this.m_5448_() == null)
			return;
		this.f_21344_.m_5624_(this.m_5448_(), 1.0D);
		if (this.f_19797_ % 20 == 0 && this.m_20191_().m_82400_(0.5D).m_82381_(this.m_5448_().m_20191_()))
			this.m_7327_(this.m_5448_());
	}
}
