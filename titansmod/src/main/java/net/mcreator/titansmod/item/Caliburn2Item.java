package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * The second Caliburn: Caliburn's tier with 5 + 7 = 12 damage. Unlike Caliburn, its damage is not
 * taken from the config.
 */
public class Caliburn2Item extends SwordItem {
	public Caliburn2Item() {
		super(CaliburnItem.TIER, 5, -2.4f, new Item.Properties());
	}
}
