package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a thrown item. */
public abstract class ThrowableItemProjectile extends ThrowableProjectile {
	private ItemStack item = ItemStack.f_41583_;

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
		super(type, shooter, level);
	}

	/** setItem */
	public void m_37446_(ItemStack stack) {
		this.item = stack.m_41777_();
	}

	/** getItem */
	public ItemStack m_7846_() {
		// The stack is empty until set, where the game gives a default item.
		return item;
	}
}
