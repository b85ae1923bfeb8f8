/*
 * Axe on the sword's shared tier: its 5 plus the tier's 5 gives 10 damage, at speed -3.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

/**
 * Axe of the Zorrathium tier (ZorrathiumSwordItem.TIER).
 */
public class ZorrathiumAxeItem extends AxeItem {
	public ZorrathiumAxeItem() {
		super(ZorrathiumSwordItem.TIER, 5f, -3f, new Item.Properties());
	}
}
