/*
 * Registers the mod's blocks: a DeferredRegister for the "titansmod" namespace holds eleven
 * entries, two zorrathium blocks and nine titan spawner blocks. Each block is created lazily from
 * its no-argument constructor when the block registry event runs. The static RegistryObject
 * handles are how other code reaches the built blocks.
 */
package net.mcreator.titansmod.init;

import net.mcreator.titansmod.block.CreeperTitanSpawnerBlock;
import net.mcreator.titansmod.block.DrownedTitanSpawnerBlock;
import net.mcreator.titansmod.block.GhastTitanSpawnerBlock;
import net.mcreator.titansmod.block.SilverfishTitanSpawnerBlock;
import net.mcreator.titansmod.block.SkeletonTitanSpawnerBlock;
import net.mcreator.titansmod.block.SlimeTitanSpawnerBlock;
import net.mcreator.titansmod.block.SpiderTitanSpawnerBlock;
import net.mcreator.titansmod.block.WitchTitanSpawnerBlock;
import net.mcreator.titansmod.block.ZombieTitanSpawnerBlock;
import net.mcreator.titansmod.block.ZorrathiumBlockBlock;
import net.mcreator.titansmod.block.ZorrathiumOreBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TitansmodModBlocks {
	/**
	 * Each name below becomes the id "titansmod:<name>", so renaming an entry changes the id that
	 * saved worlds and resource files look up.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "titansmod");
	/**
	 * The constructor reference is only a supplier, so no block exists until registration has run;
	 * calling get() on this handle before then fails.
	 */
	public static final RegistryObject<Block> ZORRATHIUM_ORE = REGISTRY.register("zorrathium_ore", ZorrathiumOreBlock::new);
	public static final RegistryObject<Block> ZORRATHIUM_BLOCK = REGISTRY.register("zorrathium_block", ZorrathiumBlockBlock::new);
	/**
	 * The nine spawner entries differ only in name and class. A new entry needs a name not already
	 * used here, because DeferredRegister rejects duplicate names.
	 */
	public static final RegistryObject<Block> SILVERFISH_TITAN_SPAWNER = REGISTRY.register("silverfish_titan_spawner", SilverfishTitanSpawnerBlock::new);
	public static final RegistryObject<Block> CREEPER_TITAN_SPAWNER = REGISTRY.register("creeper_titan_spawner", CreeperTitanSpawnerBlock::new);
	public static final RegistryObject<Block> WITCH_TITAN_SPAWNER = REGISTRY.register("witch_titan_spawner", WitchTitanSpawnerBlock::new);
	public static final RegistryObject<Block> SKELETON_TITAN_SPAWNER = REGISTRY.register("skeleton_titan_spawner", SkeletonTitanSpawnerBlock::new);
	public static final RegistryObject<Block> SPIDER_TITAN_SPAWNER = REGISTRY.register("spider_titan_spawner", SpiderTitanSpawnerBlock::new);
	public static final RegistryObject<Block> SLIME_TITAN_SPAWNER = REGISTRY.register("slime_titan_spawner", SlimeTitanSpawnerBlock::new);
	public static final RegistryObject<Block> ZOMBIE_TITAN_SPAWNER = REGISTRY.register("zombie_titan_spawner", ZombieTitanSpawnerBlock::new);
	public static final RegistryObject<Block> GHAST_TITAN_SPAWNER = REGISTRY.register("ghast_titan_spawner", GhastTitanSpawnerBlock::new);
	public static final RegistryObject<Block> DROWNED_TITAN_SPAWNER = REGISTRY.register("drowned_titan_spawner", DrownedTitanSpawnerBlock::new);
}
