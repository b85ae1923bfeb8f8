/*
 * Defines one armour material and four armour pieces built on it: each nested subclass fixes one
 * ArmorItem.Type and passes it to the shared constructor, which pairs it with MATERIAL, so the
 * pieces differ only in the type that picks their entries from the per-type tables.
 */
package net.mcreator.titansmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Chitin armour, with the values of iron armour. The arrays are indexed by the type's ordinal:
 * helmet, chestplate, leggings, boots.
 */
public abstract class ChitinArmorItem extends ArmorItem {
	private static final ArmorMaterial MATERIAL = new ArmorMaterial() {
		public int m_266425_(ArmorItem.Type type) {
			// For the chestplate, ordinal 1, this gives 16 × 15 = 240; the helmet gives 165, the
			// leggings 225 and the boots 195.
			return new int[]{11, 16, 15, 13}[type.ordinal()] * 15;
		}

		public int m_7366_(ArmorItem.Type type) {
			return new int[]{2, 6, 5, 2}[type.ordinal()];
		}

		public int m_6646_() {
			return 9;
		}

		public SoundEvent m_7344_() {
			return SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_generic"));
		}

		public Ingredient m_6230_() {
			return Ingredient.m_151265_();
		}

		public String m_6082_() {
			return "titansmod:chitin_armor";
		}

		public float m_6651_() {
			return 0f;
		}

		public float m_6649_() {
			return 0f;
		}
	};

	/**
	 * Public but abstract, so instances come from subclasses such as the nested ones; a type whose
	 * ordinal was past 3 would make both table lookups throw.
	 */
	public ChitinArmorItem(ArmorItem.Type type) {
		super(MATERIAL, type, new Item.Properties());
	}

	public static class Helmet extends ChitinArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET);
		}
	}

	public static class Chestplate extends ChitinArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE);
		}
	}

	public static class Leggings extends ChitinArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS);
		}
	}

	public static class Boots extends ChitinArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS);
		}
	}
}
