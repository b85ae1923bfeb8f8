/*
 * Declares a Forge config spec with two sections, weapons and morph_health, in one static
 * initializer, then offers static getters that read the current values. The builder is shared
 * static state: each define lands in the section pushed last. Pushes, defines and pops must
 * therefore stay in this order, and the spec is built only after both pops.
 */
package net.mcreator.titansmod.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config titansmod-config.toml, registered by ConfigInitializer. The getters read the
 * loaded values, so they must not be called before the config is loaded.
 */
public class ConfigHandlerTitans {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Keyed by the morph type string passed to defineMorphHealth. It is filled only in the static
	 * block, so its keys are exactly the twelve types defined there.
	 */
	private static final Map<String, ForgeConfigSpec.DoubleValue> MORPH_HEALTH = new HashMap<>();
	/**
	 * Returned by getMorphHealth for a morph type without an entry: the player's vanilla max
	 * health.
	 */
	private static final float DEFAULT_MORPH_HEALTH = 20.0F;
	/**
	 * Each value is assigned once in the static block below, which lets these fields stay final
	 * without initializers.
	 */
	private static final ForgeConfigSpec.DoubleValue TITAN_CREEPER_HAMMER_DAMAGE;
	private static final ForgeConfigSpec.DoubleValue TITAN_CREEPER_HAMMER_ENTITY_REACH;
	private static final ForgeConfigSpec.DoubleValue TITAN_CREEPER_HAMMER_BLOCK_REACH;
	private static final ForgeConfigSpec.DoubleValue CALIBURN_DAMAGE;
	private static final ForgeConfigSpec.DoubleValue ZORRATHIUM_SWORD_DAMAGE;
	private static final ForgeConfigSpec.DoubleValue GHAST_TITAN_SWORD_DAMAGE;
	public static final ForgeConfigSpec TITAN_CONFIG_SPEC;

	static {
		// Damage values are added to the player's base attack damage of 1.
		BUILDER.comment("Main-hand stats of the titan weapons").push("weapons");
		// Damage values may range from 0 to 100000, and the two reach bonuses from 0 to 64.
		TITAN_CREEPER_HAMMER_DAMAGE = BUILDER.comment("Titan Creeper Hammer attack damage").defineInRange("titanCreeperHammerDamage", 7.0, 0.0, 100000.0);
		TITAN_CREEPER_HAMMER_ENTITY_REACH = BUILDER.comment("Titan Creeper Hammer bonus entity reach").defineInRange("titanCreeperHammerEntityReach", 11.5, 0.0, 64.0);
		TITAN_CREEPER_HAMMER_BLOCK_REACH = BUILDER.comment("Titan Creeper Hammer bonus block reach").defineInRange("titanCreeperHammerBlockReach", 10.5, 0.0, 64.0);
		CALIBURN_DAMAGE = BUILDER.comment("Caliburn attack damage").defineInRange("caliburnDamage", 10.0, 0.0, 100000.0);
		ZORRATHIUM_SWORD_DAMAGE = BUILDER.comment("Zorrathium Sword attack damage").defineInRange("zorrathiumSwordDamage", 8.0, 0.0, 100000.0);
		GHAST_TITAN_SWORD_DAMAGE = BUILDER.comment("Ghast Titan Sword attack damage").defineInRange("ghastTitanSwordDamage", 8.0, 0.0, 100000.0);
		BUILDER.pop();
		// Each default is the max health of the titan the morph turns the player into.
		BUILDER.comment("Max health of a player morphed into each titan").push("morph_health");
		defineMorphHealth("blaze_titan", 40000.0);
		defineMorphHealth("creeper_titan", 25000.0);
		defineMorphHealth("drowned_titan", 23000.0);
		defineMorphHealth("enderman_titan", 26000.0);
		defineMorphHealth("ghast_titan", 27000.0);
		defineMorphHealth("iron_golem_titan", 30000.0);
		defineMorphHealth("silverfish_titan", 20000.0);
		defineMorphHealth("skeleton_titan", 22000.0);
		defineMorphHealth("slime_titan", 22000.0);
		defineMorphHealth("spider_titan", 21000.0);
		defineMorphHealth("witch_titan", 29000.0);
		defineMorphHealth("zombie_titan", 24000.0);
		BUILDER.pop();
		// Built last, so any define placed after this line would not be part of the spec.
		TITAN_CONFIG_SPEC = BUILDER.build();
	}

	private static void defineMorphHealth(String morphType, double defaultHealth) {
		// Each type becomes a key of the same name inside morph_health, with a minimum of 1 and a
		// maximum of 1000000.
		MORPH_HEALTH.put(morphType, BUILDER.defineInRange(morphType, defaultHealth, 1.0, 1000000.0));
	}

	public static double getTitanCreeperHammerDamage() {
		return TITAN_CREEPER_HAMMER_DAMAGE.get();
	}

	public static double getTitanCreeperHammerEntityReach() {
		return TITAN_CREEPER_HAMMER_ENTITY_REACH.get();
	}

	public static double getTitanCreeperHammerBlockReach() {
		return TITAN_CREEPER_HAMMER_BLOCK_REACH.get();
	}

	public static double getCaliburnDamage() {
		return CALIBURN_DAMAGE.get();
	}

	public static double getZorrathiumSwordDamage() {
		return ZORRATHIUM_SWORD_DAMAGE.get();
	}

	public static double getGhastTitanSwordDamage() {
		return GHAST_TITAN_SWORD_DAMAGE.get();
	}

	/**
	 * A type without an entry falls back to 20, and so does null, because HashMap.get returns null
	 * for it. A configured 25000.0 is narrowed to 25000.0F.
	 */
	public static float getMorphHealth(String morphType) {
		ForgeConfigSpec.DoubleValue health = MORPH_HEALTH.get(morphType);
		return health == null ? DEFAULT_MORPH_HEALTH : health.get().floatValue();
	}
}
