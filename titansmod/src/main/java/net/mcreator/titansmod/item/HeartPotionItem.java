package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;

/**
 * Plain item with default properties and no behaviour of its own. The Witch Titan drops four on
 * death.
 */
public class HeartPotionItem extends Item {
	public HeartPotionItem() {
		super(new Item.Properties());
	}
}
