package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Sword of the Zorrathium tier, which its tools share. 3 + 5 gives 8 damage, the config default
 * that ConfigInitializer puts in its place in the main hand.
 */
public class ZorrathiumSwordItem extends SwordItem {
	/**
	 * One step above netherite in every value.
	 */
	static final Tier TIER = new Tier() {
		public int m_6609_() {
			return 2500;
		}

		public float m_6624_() {
			return 10f;
		}

		public float m_6631_() {
			return 5f;
		}

		public int m_6604_() {
			return 5;
		}

		public int m_6601_() {
			return 20;
		}

		public Ingredient m_6282_() {
			return Ingredient.m_151265_();
		}
	};

	public ZorrathiumSwordItem() {
		super(TIER, 3, -2.4f, new Item.Properties());
	}
}
