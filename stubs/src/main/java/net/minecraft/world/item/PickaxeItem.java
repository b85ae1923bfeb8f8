package net.minecraft.world.item;

/** Stand-in for the game's API: PickaxeItem. */
public class PickaxeItem extends DiggerItem {

	public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
		super(attackDamage, attackSpeed, tier, properties);
	}
}
