/*
 * Plain item with no behaviour of its own, created with epic rarity.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ZorrathiumIngotItem extends Item {
	public ZorrathiumIngotItem() {
		super(new Item.Properties().m_41497_(Rarity.EPIC));
	}
}
