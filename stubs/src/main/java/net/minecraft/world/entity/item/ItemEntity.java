package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game's API: a dropped stack: it falls, a player who touches it picks it up after its delay, and it vanishes after 5 minutes. */
public class ItemEntity extends Entity implements TraceableEntity {
	private static final int LIFETIME = 6000;
	private ItemStack item = ItemStack.f_41583_;
	private int age;
	private int pickupDelay;
	private Entity thrower;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		this.m_6034_(x, y, z);
		this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
		this.m_20334_(this.f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, this.f_19796_.m_188500_() * 0.2D - 0.1D);
		this.item = stack;
	}

	/** getItem */
	public ItemStack m_32055_() {
		return item;
	}

	/** setPickUpDelay */
	public void m_32010_(int ticks) {
		this.pickupDelay = ticks;
	}

	/** setNoPickUpDelay */
	public void m_32060_() {
		this.pickupDelay = 0;
	}

	/** setExtendedLifetime */
	public void m_32064_() {
		this.age = -6000;
	}

	@Override
	public Entity m_19749_() {
		return thrower;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.pickupDelay > 0 && this.pickupDelay != 32767)
			this.pickupDelay--;
		Vec3 motion = this.m_20184_();
		if (!this.m_20068_())
			motion = motion.m_82520_(0.0D, -0.04D, 0.0D);
		this.m_6478_(motion);
		// Ground friction is a fixed 0.588 and the item never bounces, while Minecraft scales 0.98
		// by the block's own friction.
		this.m_20256_(motion.m_82542_(this.m_20096_() ? 0.588D : 0.98D, 0.98D, this.m_20096_() ? 0.588D : 0.98D));
		if (!this.m_9236_().f_46443_ && ++this.age >= LIFETIME)
			this.m_146870_();
	}

	/** playerTouch: the player takes what fits in its inventory. */
	public void m_6123_(Player player) {
		// Any player may take the stack once the delay ends, and stacks never merge; Minecraft
		// honours a set target player and merges nearby stacks.
		if (this.m_9236_().f_46443_ || this.pickupDelay > 0)
			return;
		int before = this.item.m_41613_();
		player.m_150109_().m_36054_(this.item);
		if (this.item.m_41619_() || this.item.m_41613_() == 0)
			this.m_146870_();
		else if (this.item.m_41613_() < before)
			this.item = this.item.m_41777_();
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
