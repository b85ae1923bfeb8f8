/*
 * One armour material shared by four wearable pieces, each nested subclass passing only its slot
 * type to the common constructor. The material answers slot-dependent lookups by indexing small
 * arrays with the type's ordinal, and returns fixed values for the rest.
 */
package net.mcreator.titansmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Zorrathium armour, one step above netherite in every value. The arrays are indexed by the
 * type's ordinal: helmet, chestplate, leggings, boots.
 */
public abstract class ZorrathiumArmorItem extends ArmorItem {
	/**
	 * Static, so all four pieces share this single material instance.
	 */
	private static final ArmorMaterial MATERIAL = new ArmorMaterial() {
		public int m_266425_(ArmorItem.Type type) {
			// For example, the chestplate at ordinal 1 gets 16 * 40 = 640.
			return new int[]{11, 16, 15, 13}[type.ordinal()] * 40;
		}

		public int m_7366_(ArmorItem.Type type) {
			// The chestplate's 9 is the value ItemsTest reads back as generic.armor once it is
			// worn.
			return new int[]{4, 9, 7, 4}[type.ordinal()];
		}

		public int m_6646_() {
			return 20;
		}

		public SoundEvent m_7344_() {
			return SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_generic"));
		}

		public Ingredient m_6230_() {
			return Ingredient.m_151265_();
		}

		public String m_6082_() {
			return "titansmod:zorrathium_armor";
		}

		public float m_6651_() {
			return 4f;
		}

		public float m_6649_() {
			return 0.15f;
		}
	};

	/**
	 * The class is abstract, so pieces exist only as subclasses such as the four below, each
	 * fixing its type.
	 */
	public ZorrathiumArmorItem(ArmorItem.Type type) {
		super(MATERIAL, type, new Item.Properties());
	}

	public static class Helmet extends ZorrathiumArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET);
		}
	}

	public static class Chestplate extends ZorrathiumArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE);
		}
	}

	public static class Leggings extends ZorrathiumArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS);
		}
	}

	public static class Boots extends ZorrathiumArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS);
		}
	}
}
