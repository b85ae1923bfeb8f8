package net.minecraft.world.item.enchantment;

import standin.Vanilla;

/** Stand-in for the game's API: the enchantments the mod uses; Player.attack applies the first three. */
public class Enchantments {
	/** SHARPNESS */
	public static final Enchantment f_44977_ = Vanilla.enchantment("sharpness");
	/** KNOCKBACK */
	public static final Enchantment f_44980_ = Vanilla.enchantment("knockback");
	/** FIRE_ASPECT */
	public static final Enchantment f_44981_ = Vanilla.enchantment("fire_aspect");
	/** UNBREAKING */
	public static final Enchantment f_44986_ = Vanilla.enchantment("unbreaking");
}
