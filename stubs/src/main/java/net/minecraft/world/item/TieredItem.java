package net.minecraft.world.item;

/** Stand-in for the game's API: an item made of a tier, which lasts its uses. */
public class TieredItem extends Item {
	public TieredItem(Tier tier, Item.Properties properties) {
		super(properties.m_41503_(tier.m_6609_()));
	}
}
