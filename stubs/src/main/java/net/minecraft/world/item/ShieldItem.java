package net.minecraft.world.item;

/** Stand-in for the game's API: ShieldItem. */
public class ShieldItem extends Item {

	public ShieldItem(Item.Properties properties) {
		super(properties);
	}
}
