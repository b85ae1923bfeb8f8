package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

/**
 * A shield that blocks as the vanilla shield does. Dropped by the Drowned Titan; carrying it
 * anywhere in the inventory also cuts damage (DrownedShieldDamageReduction).
 */
public class DrownedShieldItem extends ShieldItem {
	public DrownedShieldItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
