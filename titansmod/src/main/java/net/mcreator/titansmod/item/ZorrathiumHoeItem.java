/*
 * Hoe on the sword's shared tier: its -4 plus the tier's 5 leaves 1 damage, speed modifier 0.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;

/**
 * Hoe of the Zorrathium tier (ZorrathiumSwordItem.TIER).
 */
public class ZorrathiumHoeItem extends HoeItem {
	public ZorrathiumHoeItem() {
		super(ZorrathiumSwordItem.TIER, -4, 0f, new Item.Properties());
	}
}
