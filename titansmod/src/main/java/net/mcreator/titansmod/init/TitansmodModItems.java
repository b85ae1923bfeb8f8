/*
 * Declares the mod's items in one Forge deferred item register under the titansmod namespace. Each
 * item is a static RegistryObject handle that other code reads with get() once registration has
 * run. Most entries pass a constructor reference to a mod item class. Titan spawn eggs are either
 * built inline as ForgeSpawnEggItem around an entity handle from TitansmodModEntities, or come
 * from their own egg classes. Block items are made by the two block helpers from handles in
 * TitansmodModBlocks. No item is constructed while this class loads: each supplier runs only when
 * Forge fires item registration for REGISTRY, so REGISTRY has to be attached to the mod event bus
 * before that event.
 */
package net.mcreator.titansmod.init;

import net.mcreator.titansmod.item.BlazeTitanMorphItem;
import net.mcreator.titansmod.item.BlazeringItem;
import net.mcreator.titansmod.item.Caliburn2Item;
import net.mcreator.titansmod.item.CaliburnItem;
import net.mcreator.titansmod.item.ChitinArmorItem;
import net.mcreator.titansmod.item.ChitinItem;
import net.mcreator.titansmod.item.CreeperTitanMorphItem;
import net.mcreator.titansmod.item.DrownedShieldItem;
import net.mcreator.titansmod.item.DrownedTitanMorphItem;
import net.mcreator.titansmod.item.EndermanTitanMorphItem;
import net.mcreator.titansmod.item.GhastTitanMorphItem;
import net.mcreator.titansmod.item.GhastTitanSwordItem;
import net.mcreator.titansmod.item.HeartPotionItem;
import net.mcreator.titansmod.item.IronGolemTitanMorphItem;
import net.mcreator.titansmod.item.OmegaBowItem;
import net.mcreator.titansmod.item.SilverfishTitanMorphItem;
import net.mcreator.titansmod.item.SkeletonTitanMorphItem;
import net.mcreator.titansmod.item.SlimeTitanMorphItem;
import net.mcreator.titansmod.item.SpidehausItem;
import net.mcreator.titansmod.item.SpiderTitanMorphItem;
import net.mcreator.titansmod.item.TitanBlazeSpawnEggItem;
import net.mcreator.titansmod.item.TitanCreeperHammerItem;
import net.mcreator.titansmod.item.TitanCreeperSpawnEggItem;
import net.mcreator.titansmod.item.TitanDrownedSpawnEggItem;
import net.mcreator.titansmod.item.TitanEndermanSpawnEggItem;
import net.mcreator.titansmod.item.TitanGhastSpawnEggItem;
import net.mcreator.titansmod.item.TitanIronGolemSpawnEggItem;
import net.mcreator.titansmod.item.TitanRadarItem;
import net.mcreator.titansmod.item.TitanRavagerSpawnEggItem;
import net.mcreator.titansmod.item.TitanSilverfishSpawnEggItem;
import net.mcreator.titansmod.item.TitanSkeletonSpawnEggItem;
import net.mcreator.titansmod.item.TitanSlimeSpawnEggItem;
import net.mcreator.titansmod.item.TitanSpiderSpawnEggItem;
import net.mcreator.titansmod.item.TitanStepsItem;
import net.mcreator.titansmod.item.TitanWitchSpawnEggItem;
import net.mcreator.titansmod.item.TitanZombieSpawnEggItem;
import net.mcreator.titansmod.item.TitansBreathItem;
import net.mcreator.titansmod.item.TitansClawItem;
import net.mcreator.titansmod.item.TitansHoldItem;
import net.mcreator.titansmod.item.TitansShadowsItem;
import net.mcreator.titansmod.item.WitchTitanMorphItem;
import net.mcreator.titansmod.item.ZombieTitanMorphItem;
import net.mcreator.titansmod.item.ZorrathiumArmorItem;
import net.mcreator.titansmod.item.ZorrathiumAxeItem;
import net.mcreator.titansmod.item.ZorrathiumHoeItem;
import net.mcreator.titansmod.item.ZorrathiumIngotItem;
import net.mcreator.titansmod.item.ZorrathiumPickaxeItem;
import net.mcreator.titansmod.item.ZorrathiumShovelItem;
import net.mcreator.titansmod.item.ZorrathiumSwordItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TitansmodModItems {
	/**
	 * Declared first because static fields initialize in textual order. Every register call below,
	 * and both block helpers, read REGISTRY during that initialization, so moving it lower would
	 * leave it null when they run.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "titansmod");
	/**
	 * This is an inline spawn egg. The entity handle is passed as a supplier, so the entity type
	 * is resolved only when the egg needs it, not when this item is built. Both color arguments
	 * are -1, as in every inline egg in this register. The constant differs from the class-based
	 * egg below only in word order, so the two handles are easy to swap by mistake.
	 */
	public static final RegistryObject<Item> CREEPER_TITAN_SPAWN_EGG = REGISTRY.register("creeper_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.CREEPER_TITAN, -1, -1, new Item.Properties()));
	/**
	 * This is the class-based counterpart of the egg above. Its settings live in its own item
	 * class rather than here.
	 */
	public static final RegistryObject<Item> TITAN_CREEPER_SPAWN_EGG = REGISTRY.register("titan_creeper_spawn_egg", TitanCreeperSpawnEggItem::new);
	public static final RegistryObject<Item> IRON_GOLEM_TITAN_SPAWN_EGG = REGISTRY.register("iron_golem_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.IRON_GOLEM_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_IRON_GOLEM_SPAWN_EGG = REGISTRY.register("titan_iron_golem_spawn_egg", TitanIronGolemSpawnEggItem::new);
	public static final RegistryObject<Item> GHAST_TITAN_SPAWN_EGG = REGISTRY.register("ghast_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.GHAST_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_GHAST_SPAWN_EGG = REGISTRY.register("titan_ghast_spawn_egg", TitanGhastSpawnEggItem::new);
	public static final RegistryObject<Item> TITAN_CREEPER_HAMMER = REGISTRY.register("titan_creeper_hammer", TitanCreeperHammerItem::new);
	public static final RegistryObject<Item> SPIDER_TITAN_SPAWN_EGG = REGISTRY.register("spider_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.SPIDER_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> WITCH_TITAN_SPAWN_EGG = REGISTRY.register("witch_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.WITCH_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> SILVERFISH_TITAN_SPAWN_EGG = REGISTRY.register("silverfish_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.SILVERFISH_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_SILVERFISH_SPAWN_EGG = REGISTRY.register("titan_silverfish_spawn_egg", TitanSilverfishSpawnEggItem::new);
	public static final RegistryObject<Item> TITAN_WITCH_SPAWN_EGG = REGISTRY.register("titan_witch_spawn_egg", TitanWitchSpawnEggItem::new);
	/**
	 * Morph items, like the tools and weapons, are plain constructor references, so all their
	 * behavior and properties come from their own classes.
	 */
	public static final RegistryObject<Item> GHAST_TITAN_MORPH = REGISTRY.register("ghast_titan_morph", GhastTitanMorphItem::new);
	public static final RegistryObject<Item> CREEPER_TITAN_MORPH = REGISTRY.register("creeper_titan_morph", CreeperTitanMorphItem::new);
	public static final RegistryObject<Item> ZOMBIE_TITAN_SPAWN_EGG = REGISTRY.register("zombie_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.ZOMBIE_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> IRON_GOLEM_TITAN_MORPH = REGISTRY.register("iron_golem_titan_morph", IronGolemTitanMorphItem::new);
	/**
	 * Item ids here use underscores (titans_breath, titans_claw), while the similar sound ids in
	 * TitansmodModSounds do not, so a name cannot be copied from one register to the other
	 * unchanged.
	 */
	public static final RegistryObject<Item> TITANS_BREATH = REGISTRY.register("titans_breath", TitansBreathItem::new);
	public static final RegistryObject<Item> TITANS_SHADOWS = REGISTRY.register("titans_shadows", TitansShadowsItem::new);
	public static final RegistryObject<Item> TITANS_HOLD = REGISTRY.register("titans_hold", TitansHoldItem::new);
	public static final RegistryObject<Item> TITAN_STEPS = REGISTRY.register("titan_steps", TitanStepsItem::new);
	public static final RegistryObject<Item> WITCH_TITAN_MORPH = REGISTRY.register("witch_titan_morph", WitchTitanMorphItem::new);
	public static final RegistryObject<Item> HEART_POTION = REGISTRY.register("heart_potion", HeartPotionItem::new);
	public static final RegistryObject<Item> TITAN_SPIDER_SPAWN_EGG = REGISTRY.register("titan_spider_spawn_egg", TitanSpiderSpawnEggItem::new);
	public static final RegistryObject<Item> TITAN_SLIME_SPAWN_EGG = REGISTRY.register("titan_slime_spawn_egg", TitanSlimeSpawnEggItem::new);
	public static final RegistryObject<Item> SLIME_TITAN_MORPH = REGISTRY.register("slime_titan_morph", SlimeTitanMorphItem::new);
	public static final RegistryObject<Item> SILVERFISH_TITAN_MORPH = REGISTRY.register("silverfish_titan_morph", SilverfishTitanMorphItem::new);
	public static final RegistryObject<Item> CALIBURN = REGISTRY.register("caliburn", CaliburnItem::new);
	public static final RegistryObject<Item> CALIBURN_2 = REGISTRY.register("caliburn_2", Caliburn2Item::new);
	/**
	 * A block item takes its registry name from its block's id through the helper below, so the
	 * item and the block always share a name. The one-argument form supplies fresh default
	 * properties.
	 */
	public static final RegistryObject<Item> ZORRATHIUM_ORE = block(TitansmodModBlocks.ZORRATHIUM_ORE);
	public static final RegistryObject<Item> ZORRATHIUM_INGOT = REGISTRY.register("zorrathium_ingot", ZorrathiumIngotItem::new);
	/**
	 * This is the only block item given non-default properties: a new properties object with
	 * Rarity.EPIC passed through m_41497_.
	 */
	public static final RegistryObject<Item> ZORRATHIUM_BLOCK = block(TitansmodModBlocks.ZORRATHIUM_BLOCK, new Item.Properties().m_41497_(Rarity.EPIC));
	public static final RegistryObject<Item> ZORRATHIUM_SWORD = REGISTRY.register("zorrathium_sword", ZorrathiumSwordItem::new);
	public static final RegistryObject<Item> ZORRATHIUM_PICKAXE = REGISTRY.register("zorrathium_pickaxe", ZorrathiumPickaxeItem::new);
	public static final RegistryObject<Item> ZORRATHIUM_AXE = REGISTRY.register("zorrathium_axe", ZorrathiumAxeItem::new);
	public static final RegistryObject<Item> ZORRATHIUM_SHOVEL = REGISTRY.register("zorrathium_shovel", ZorrathiumShovelItem::new);
	public static final RegistryObject<Item> ZORRATHIUM_HOE = REGISTRY.register("zorrathium_hoe", ZorrathiumHoeItem::new);
	/**
	 * The four armor pieces are nested classes of one armor item class. Each is registered
	 * separately, so every piece gets its own handle and id.
	 */
	public static final RegistryObject<Item> ZORRATHIUM_ARMOR_HELMET = REGISTRY.register("zorrathium_armor_helmet", ZorrathiumArmorItem.Helmet::new);
	public static final RegistryObject<Item> ZORRATHIUM_ARMOR_CHESTPLATE = REGISTRY.register("zorrathium_armor_chestplate", ZorrathiumArmorItem.Chestplate::new);
	public static final RegistryObject<Item> ZORRATHIUM_ARMOR_LEGGINGS = REGISTRY.register("zorrathium_armor_leggings", ZorrathiumArmorItem.Leggings::new);
	public static final RegistryObject<Item> ZORRATHIUM_ARMOR_BOOTS = REGISTRY.register("zorrathium_armor_boots", ZorrathiumArmorItem.Boots::new);
	public static final RegistryObject<Item> TITAN_SKELETON_SPAWN_EGG = REGISTRY.register("titan_skeleton_spawn_egg", TitanSkeletonSpawnEggItem::new);
	/**
	 * Spawner block items need TitansmodModBlocks to have declared a block handle under the same
	 * id. Forge registers blocks before items, so the block handle resolves by the time this
	 * supplier runs.
	 */
	public static final RegistryObject<Item> SILVERFISH_TITAN_SPAWNER = block(TitansmodModBlocks.SILVERFISH_TITAN_SPAWNER);
	public static final RegistryObject<Item> TITAN_RADAR = REGISTRY.register("titan_radar", TitanRadarItem::new);
	public static final RegistryObject<Item> CHITIN = REGISTRY.register("chitin", ChitinItem::new);
	public static final RegistryObject<Item> CREEPER_TITAN_SPAWNER = block(TitansmodModBlocks.CREEPER_TITAN_SPAWNER);
	public static final RegistryObject<Item> SPIDER_TITAN_MORPH = REGISTRY.register("spider_titan_morph", SpiderTitanMorphItem::new);
	/**
	 * The inline enderman egg is declared well after its class-based counterpart further down. The
	 * order of fields has no bearing on which egg pairs with which.
	 */
	public static final RegistryObject<Item> ENDERMAN_TITAN_SPAWN_EGG = REGISTRY.register("enderman_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.ENDERMAN_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_ZOMBIE_SPAWN_EGG = REGISTRY.register("titan_zombie_spawn_egg", TitanZombieSpawnEggItem::new);
	public static final RegistryObject<Item> CHITIN_ARMOR_HELMET = REGISTRY.register("chitin_armor_helmet", ChitinArmorItem.Helmet::new);
	public static final RegistryObject<Item> CHITIN_ARMOR_CHESTPLATE = REGISTRY.register("chitin_armor_chestplate", ChitinArmorItem.Chestplate::new);
	public static final RegistryObject<Item> CHITIN_ARMOR_LEGGINGS = REGISTRY.register("chitin_armor_leggings", ChitinArmorItem.Leggings::new);
	public static final RegistryObject<Item> CHITIN_ARMOR_BOOTS = REGISTRY.register("chitin_armor_boots", ChitinArmorItem.Boots::new);
	public static final RegistryObject<Item> OMEGA_BOW = REGISTRY.register("omega_bow", OmegaBowItem::new);
	public static final RegistryObject<Item> WITCH_TITAN_SPAWNER = block(TitansmodModBlocks.WITCH_TITAN_SPAWNER);
	public static final RegistryObject<Item> SKELETON_TITAN_MORPH = REGISTRY.register("skeleton_titan_morph", SkeletonTitanMorphItem::new);
	public static final RegistryObject<Item> SKELETON_TITAN_SPAWNER = block(TitansmodModBlocks.SKELETON_TITAN_SPAWNER);
	public static final RegistryObject<Item> SPIDEHAUS = REGISTRY.register("spidehaus", SpidehausItem::new);
	public static final RegistryObject<Item> SPIDER_TITAN_SPAWNER = block(TitansmodModBlocks.SPIDER_TITAN_SPAWNER);
	public static final RegistryObject<Item> TITAN_ENDERMAN_SPAWN_EGG = REGISTRY.register("titan_enderman_spawn_egg", TitanEndermanSpawnEggItem::new);
	public static final RegistryObject<Item> ZOMBIE_TITAN_MORPH = REGISTRY.register("zombie_titan_morph", ZombieTitanMorphItem::new);
	public static final RegistryObject<Item> SLIME_TITAN_SPAWNER = block(TitansmodModBlocks.SLIME_TITAN_SPAWNER);
	public static final RegistryObject<Item> TITANS_CLAW = REGISTRY.register("titans_claw", TitansClawItem::new);
	public static final RegistryObject<Item> ZOMBIE_TITAN_SPAWNER = block(TitansmodModBlocks.ZOMBIE_TITAN_SPAWNER);
	public static final RegistryObject<Item> ENDERMAN_TITAN_MORPH = REGISTRY.register("enderman_titan_morph", EndermanTitanMorphItem::new);
	public static final RegistryObject<Item> GHAST_TITAN_SWORD = REGISTRY.register("ghast_titan_sword", GhastTitanSwordItem::new);
	public static final RegistryObject<Item> GHAST_TITAN_SPAWNER = block(TitansmodModBlocks.GHAST_TITAN_SPAWNER);
	public static final RegistryObject<Item> DROWNED_TITAN_SPAWN_EGG = REGISTRY.register("drowned_titan_spawn_egg",
			() -> new ForgeSpawnEggItem(TitansmodModEntities.DROWNED_TITAN, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> TITAN_DROWNED_SPAWN_EGG = REGISTRY.register("titan_drowned_spawn_egg", TitanDrownedSpawnEggItem::new);
	public static final RegistryObject<Item> DROWNED_SHIELD = REGISTRY.register("drowned_shield", DrownedShieldItem::new);
	public static final RegistryObject<Item> DROWNED_TITAN_SPAWNER = block(TitansmodModBlocks.DROWNED_TITAN_SPAWNER);
	/**
	 * Like slime, skeleton and ravager, blaze has only a class-based egg here, with no inline
	 * ForgeSpawnEggItem entry.
	 */
	public static final RegistryObject<Item> TITAN_BLAZE_SPAWN_EGG = REGISTRY.register("titan_blaze_spawn_egg", TitanBlazeSpawnEggItem::new);
	public static final RegistryObject<Item> DROWNED_TITAN_MORPH = REGISTRY.register("drowned_titan_morph", DrownedTitanMorphItem::new);
	public static final RegistryObject<Item> BLAZERING = REGISTRY.register("blazering", BlazeringItem::new);
	public static final RegistryObject<Item> TITAN_RAVAGER_SPAWN_EGG = REGISTRY.register("titan_ravager_spawn_egg", TitanRavagerSpawnEggItem::new);
	public static final RegistryObject<Item> BLAZE_TITAN_MORPH = REGISTRY.register("blaze_titan_morph", BlazeTitanMorphItem::new);

	/**
	 * Shorthand for block items with default properties. A new Item.Properties is made on each
	 * call, so no two block items share one properties object.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * Registers a BlockItem under the value m_135815_ returns for the block's id, so the item's
	 * name follows the block's. getId() is read immediately during class initialization; this
	 * works because a block handle knows its id before registration. block.get() and the BlockItem
	 * constructor wait inside the supplier until item registration. The properties object is
	 * created eagerly and captured by the lambda, so that exact object is the one the BlockItem
	 * receives.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
	}
}
