package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import standin.DamageKinds;

/** Stand-in for the game's API: a falling block: it leaves its place, falls, hurts what it lands on if set to, and sets itself back down. */
public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.f_50016_.m_49966_();
	/** time */
	public int f_31942_;
	/** dropItem */
	public boolean f_31943_ = true;
	private boolean hurtEntities;
	private int fallDamageMax = 40;
	private float fallDamagePerDistance;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	/** fall: takes the block from its place into a falling entity. */
	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
		entity.blockState = state;
		entity.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
		// Air is left behind even for a waterlogged block, while Minecraft leaves the block's
		// fluid in its place.
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		level.m_7967_(entity);
		return entity;
	}

	/** setHurtsEntities */
	public void m_149656_(float damagePerDistance, int maxDamage) {
		this.hurtEntities = true;
		this.fallDamagePerDistance = damagePerDistance;
		this.fallDamageMax = maxDamage;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.f_31942_++;
		Vec3 motion = this.m_20184_();
		if (!this.m_20068_())
			motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
		this.m_6478_(motion);
		this.m_20256_(motion.m_82490_(0.98D));
		if (this.m_9236_().f_46443_)
			return;
		// The block is set down wherever it lands, with no check of the spot and no drop as an
		// item; Minecraft does both.
		if (this.m_20096_()) {
			this.m_146870_();
			this.m_9236_().m_7731_(this.m_20183_(), this.blockState, 3);
		} else if (this.f_31942_ > 600) {
			this.m_146870_();
		}
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
		if (!this.hurtEntities)
			return false;
		int fall = Mth.m_14165_(distance - 1.0F);
		if (fall < 0)
			return false;
		float damage = Math.min(Mth.m_14107_(fall * this.fallDamagePerDistance), this.fallDamageMax);
		// Creative and spectator players are hurt too, while Minecraft leaves them out.
		for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_(), Entity::m_6084_))
			entity.m_6469_(this.m_269291_().source(DamageKinds.FALLING_BLOCK, this, null), damage);
		return false;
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
