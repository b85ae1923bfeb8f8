package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import standin.DamageKinds;

/** Stand-in for the game's API: evoker fangs: after their delay they bite what stands on them for 6. */
public class EvokerFangs extends Entity implements TraceableEntity {
	private int warmupDelay;
	private int lifeTicks = 22;
	private LivingEntity owner;

	public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
		super(type, level);
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.EVOKER_FANGS, level);
		this.warmupDelay = warmupDelay;
		this.owner = owner;
		this.m_146922_(yRot * (180F / (float) Math.PI));
		this.m_6034_(x, y, z);
	}

	@Override
	public LivingEntity m_19749_() {
		return owner;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_)
			return;
		if (--this.warmupDelay < 0) {
			if (this.warmupDelay == -8)
				for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(0.2D, 0.0D, 0.2D)))
					this.dealDamageTo(target);
			// Unlike the game, no event is sent to show the bite to clients.
			if (--this.lifeTicks < 0)
				this.m_146870_();
		}
	}

	private void dealDamageTo(LivingEntity target) {
		if (!target.m_6084_() || target.m_20147_() || target == owner)
			return;
		if (owner == null)
			target.m_6469_(this.m_269291_().source(DamageKinds.MAGIC), 6.0F);
		else if (!owner.m_7307_(target))
			target.m_6469_(this.m_269291_().m_269104_(this, owner), 6.0F);
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}
}
