package net.minecraft.world.item;

/** Stand-in for the game's API: BowItem. */
public class BowItem extends Item {

	public BowItem(Item.Properties properties) {
		super(properties);
	}
}
