package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import standin.Vanilla;

/**
 * Stand-in for the game's API: the damage types the mod names. The stand-in knows them only by
 * these names; the damage the host itself deals has its own types (standin.DamageKinds).
 */
public interface DamageTypes {
	ResourceKey<DamageType> f_268434_ = Vanilla.damageType("f_268434_");
	ResourceKey<DamageType> f_268448_ = Vanilla.damageType("f_268448_");
	ResourceKey<DamageType> f_268450_ = Vanilla.damageType("f_268450_");
	ResourceKey<DamageType> f_268464_ = Vanilla.damageType("f_268464_");
	ResourceKey<DamageType> f_268468_ = Vanilla.damageType("f_268468_");
	ResourceKey<DamageType> f_268546_ = Vanilla.damageType("f_268546_");
	ResourceKey<DamageType> f_268565_ = Vanilla.damageType("f_268565_");
	ResourceKey<DamageType> f_268631_ = Vanilla.damageType("f_268631_");
	ResourceKey<DamageType> f_268671_ = Vanilla.damageType("f_268671_");
	ResourceKey<DamageType> f_268722_ = Vanilla.damageType("f_268722_");
}
