/*
 * Each item here is a plain Item; the game's trident is a TridentItem.
 */
package net.minecraft.world.item;

import standin.Vanilla;

/** Stand-in for the game's API: the vanilla items the mod uses. */
public class Items {
	/** AIR */
	public static final Item f_41852_ = Vanilla.item("air", new Item(new Item.Properties()));
	public static final Item f_42383_ = Vanilla.item("f_42383_", new Item(new Item.Properties()));
	public static final Item f_42398_ = Vanilla.item("f_42398_", new Item(new Item.Properties()));
	public static final Item f_42583_ = Vanilla.item("f_42583_", new Item(new Item.Properties()));
	public static final Item f_42704_ = Vanilla.item("f_42704_", new Item(new Item.Properties()));
	/** TRIDENT */
	public static final Item f_42713_ = Vanilla.item("trident", new Item(new Item.Properties().m_41503_(250)));
	/** SPLASH_POTION */
	public static final Item f_42736_ = Vanilla.item("splash_potion", new Item(new Item.Properties().m_41487_(1)));
}
