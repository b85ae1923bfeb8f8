package net.mcreator.titansmod.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

/**
 * A bow that shoots as the vanilla bow does.
 */
public class OmegaBowItem extends BowItem {
	public OmegaBowItem() {
		super(new Item.Properties().m_41487_(1));
	}
}
