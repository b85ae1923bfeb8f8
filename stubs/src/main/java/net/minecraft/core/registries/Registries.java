package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import standin.GameRegistries;

/** Stand-in for the game's API: the keys of the game's registries. */
public final class Registries {
	/** DAMAGE_TYPE */
	public static final ResourceKey<Registry<DamageType>> f_268580_ = GameRegistries.<DamageType>registry("damage_type").getRegistryKey();
	/** CREATIVE_MODE_TAB */
	public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = GameRegistries.<CreativeModeTab>registry("creative_mode_tab").getRegistryKey();
}
