package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import standin.Vanilla;

/**
 * Stand-in for the game's API: the damage types the mod names, under the game's names, so the
 * damage the host deals (standin.DamageKinds) is of the same types.
 */
public interface DamageTypes {
	/** HOT_FLOOR */
	ResourceKey<DamageType> f_268434_ = Vanilla.damageType("hot_floor");
	/** PLAYER_EXPLOSION */
	ResourceKey<DamageType> f_268448_ = Vanilla.damageType("player_explosion");
	/** LIGHTNING_BOLT */
	ResourceKey<DamageType> f_268450_ = Vanilla.damageType("lightning_bolt");
	ResourceKey<DamageType> f_268464_ = Vanilla.damageType("f_268464_");
	/** IN_FIRE */
	ResourceKey<DamageType> f_268468_ = Vanilla.damageType("in_fire");
	/** ON_FIRE */
	ResourceKey<DamageType> f_268546_ = Vanilla.damageType("on_fire");
	/** EXPLOSION */
	ResourceKey<DamageType> f_268565_ = Vanilla.damageType("explosion");
	/** LAVA */
	ResourceKey<DamageType> f_268631_ = Vanilla.damageType("lava");
	/** FALL */
	ResourceKey<DamageType> f_268671_ = Vanilla.damageType("fall");
	/** DROWN */
	ResourceKey<DamageType> f_268722_ = Vanilla.damageType("drown");
}
