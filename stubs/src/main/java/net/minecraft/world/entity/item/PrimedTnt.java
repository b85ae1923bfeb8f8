package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: lit TNT: it falls and explodes with power 4 after its 80-tick fuse. */
public class PrimedTnt extends net.minecraft.world.entity.Entity implements TraceableEntity {
	private LivingEntity owner;
	private int fuse = 80;

	public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
		super(type, level);
	}

	public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
		this(EntityType.TNT, level);
		this.m_6034_(x, y, z);
		double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
		this.m_20334_(-Math.sin(angle) * 0.02D, 0.2D, -Math.cos(angle) * 0.02D);
		this.owner = owner;
	}

	@Override
	public LivingEntity m_19749_() {
		return owner;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 motion = this.m_20184_();
		if (!this.m_20068_())
			motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
		this.m_6478_(motion);
		// Nothing slows or bounces the TNT on the ground, while Minecraft's primed TNT scales its
		// motion by 0.7, -0.5 and 0.7 there.
		this.m_20256_(motion.m_82490_(0.98D));
		if (--this.fuse <= 0) {
			this.m_146870_();
			if (!this.m_9236_().f_46443_)
				this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.0625D, this.m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
		}
	}

	@Override
	public boolean m_6087_() {
		return !this.m_213877_();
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
