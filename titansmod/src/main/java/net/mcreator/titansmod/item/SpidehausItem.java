package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;

/**
 * Plain item with default properties and no behaviour of its own.
 */
public class SpidehausItem extends Item {
	public SpidehausItem() {
		super(new Item.Properties());
	}
}
