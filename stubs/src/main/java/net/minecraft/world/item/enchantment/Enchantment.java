package net.minecraft.world.item.enchantment;

/** Stand-in for the game's API: an enchantment, known by its name. */
public class Enchantment {
	private final String name;

	public Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
