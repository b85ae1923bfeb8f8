/*
 * Shovel on the sword's shared tier: its 1.5 plus the tier's 5 gives 6.5 damage, at speed -3.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Item;

/**
 * Shovel of the Zorrathium tier (ZorrathiumSwordItem.TIER).
 */
public class ZorrathiumShovelItem extends ShovelItem {
	public ZorrathiumShovelItem() {
		super(ZorrathiumSwordItem.TIER, 1.5f, -3f, new Item.Properties());
	}
}
