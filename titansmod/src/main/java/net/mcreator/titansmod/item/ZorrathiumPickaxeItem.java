/*
 * Pickaxe on the sword's shared tier: its 1 plus the tier's 5 gives 6 damage, at speed -2.8.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Item;

/**
 * Pickaxe of the Zorrathium tier (ZorrathiumSwordItem.TIER).
 */
public class ZorrathiumPickaxeItem extends PickaxeItem {
	public ZorrathiumPickaxeItem() {
		super(ZorrathiumSwordItem.TIER, 1, -2.8f, new Item.Properties());
	}
}
