/*
 * Item registered with default properties and no overridden behaviour.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;

public class ChitinItem extends Item {
	public ChitinItem() {
		super(new Item.Properties());
	}
}
