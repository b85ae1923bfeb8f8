package net.minecraft.world.item;

/** Stand-in for the game's API: AxeItem. */
public class AxeItem extends DiggerItem {

	public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
		super(attackDamage, attackSpeed, tier, properties);
	}
}
