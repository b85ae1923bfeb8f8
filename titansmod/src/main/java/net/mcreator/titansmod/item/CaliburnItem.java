package net.mcreator.titansmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Sword whose tier gives 3 + 7 = 10 damage, the config default that ConfigInitializer puts in its
 * place in the main hand.
 */
public class CaliburnItem extends SwordItem {
	/**
	 * Shared with Caliburn2Item.
	 */
	static final Tier TIER = new Tier() {
		public int m_6609_() {
			return 3000;
		}

		public float m_6624_() {
			return 12f;
		}

		public float m_6631_() {
			return 7f;
		}

		public int m_6604_() {
			return 5;
		}

		public int m_6601_() {
			return 25;
		}

		public Ingredient m_6282_() {
			return Ingredient.m_151265_();
		}
	};

	public CaliburnItem() {
		super(TIER, 3, -2.4f, new Item.Properties());
	}
}
