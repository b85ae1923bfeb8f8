/*
 * Registers fourteen entity types under "titansmod" and wires their setup on the mod event bus.
 * Each static field builds an EntityType.Builder eagerly but hands it to register, which defers
 * the final m_20712_ call until the registry fires. The mod bus then calls init on every entity
 * class during common setup, and supplies each type's attribute map during attribute creation.
 * Both handlers call get() on the handles, so they depend on the registry event having already
 * run. Adding an entity means adding a field here, an init call, an event.put line and a renderer
 * line in TitansmodModEntityRenderers.
 */
package net.mcreator.titansmod.init;

import net.mcreator.titansmod.entity.BlazeTitanEntity;
import net.mcreator.titansmod.entity.CreeperTitanEntity;
import net.mcreator.titansmod.entity.DrownedTitanEntity;
import net.mcreator.titansmod.entity.EndermanTitanEntity;
import net.mcreator.titansmod.entity.GhastTitanEntity;
import net.mcreator.titansmod.entity.IronGolemTitanEntity;
import net.mcreator.titansmod.entity.RavagerTitanEntity;
import net.mcreator.titansmod.entity.RavagerTitanVFXEntity;
import net.mcreator.titansmod.entity.SilverfishTitanEntity;
import net.mcreator.titansmod.entity.SkeletonTitanEntity;
import net.mcreator.titansmod.entity.SlimeTitanEntity;
import net.mcreator.titansmod.entity.SpiderTitanEntity;
import net.mcreator.titansmod.entity.WitchTitanEntity;
import net.mcreator.titansmod.entity.ZombieTitanEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Subscribes to the mod bus rather than the game bus, because FMLCommonSetupEvent and
 * EntityAttributeCreationEvent are lifecycle events fired there.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TitansmodModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "titansmod");
	/**
	 * Two types, this one and the iron golem titan, use tracking range 128; the other twelve use
	 * 64. All fourteen set update interval 3 and velocity updates. Each passes its own constructor
	 * again as the client factory, so the client side constructs the same class.
	 */
	public static final RegistryObject<EntityType<CreeperTitanEntity>> CREEPER_TITAN = register("creeper_titan",
			EntityType.Builder.<CreeperTitanEntity>m_20704_(CreeperTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(CreeperTitanEntity::new)
					.m_20699_(1.2f, 2.5f));
	/**
	 * The only CREATURE-category type; all the others, the VFX entity included, are MONSTER. It
	 * and GHAST_TITAN are the only two builders that also call m_20719_.
	 */
	public static final RegistryObject<EntityType<IronGolemTitanEntity>> IRON_GOLEM_TITAN = register("iron_golem_titan",
			EntityType.Builder.<IronGolemTitanEntity>m_20704_(IronGolemTitanEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(128)
					.setUpdateInterval(3).setCustomClientFactory(IronGolemTitanEntity::new).m_20719_()
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<GhastTitanEntity>> GHAST_TITAN = register("ghast_titan",
			EntityType.Builder.<GhastTitanEntity>m_20704_(GhastTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(GhastTitanEntity::new).m_20719_()
					.m_20699_(2.0f, 2.0f));
	public static final RegistryObject<EntityType<SpiderTitanEntity>> SPIDER_TITAN = register("spider_titan",
			EntityType.Builder.<SpiderTitanEntity>m_20704_(SpiderTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SpiderTitanEntity::new)
					.m_20699_(1.4f, 0.9f));
	public static final RegistryObject<EntityType<WitchTitanEntity>> WITCH_TITAN = register("witch_titan",
			EntityType.Builder.<WitchTitanEntity>m_20704_(WitchTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(WitchTitanEntity::new)
					.m_20699_(0.6f, 1.95f));
	public static final RegistryObject<EntityType<SilverfishTitanEntity>> SILVERFISH_TITAN = register("silverfish_titan",
			EntityType.Builder.<SilverfishTitanEntity>m_20704_(SilverfishTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SilverfishTitanEntity::new)
					.m_20699_(0.4f, 0.3f));
	public static final RegistryObject<EntityType<ZombieTitanEntity>> ZOMBIE_TITAN = register("zombie_titan",
			EntityType.Builder.<ZombieTitanEntity>m_20704_(ZombieTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(ZombieTitanEntity::new)
					.m_20699_(0.6f, 1.1f));
	public static final RegistryObject<EntityType<SlimeTitanEntity>> SLIME_TITAN = register("slime_titan",
			EntityType.Builder.<SlimeTitanEntity>m_20704_(SlimeTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SlimeTitanEntity::new)
					.m_20699_(0.6f, 1.0f));
	public static final RegistryObject<EntityType<SkeletonTitanEntity>> SKELETON_TITAN = register("skeleton_titan",
			EntityType.Builder.<SkeletonTitanEntity>m_20704_(SkeletonTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(SkeletonTitanEntity::new)
					.m_20699_(0.35f, 1.1f));
	public static final RegistryObject<EntityType<EndermanTitanEntity>> ENDERMAN_TITAN = register("enderman_titan",
			EntityType.Builder.<EndermanTitanEntity>m_20704_(EndermanTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(EndermanTitanEntity::new)
					.m_20699_(0.4f, 4.0f));
	public static final RegistryObject<EntityType<DrownedTitanEntity>> DROWNED_TITAN = register("drowned_titan",
			EntityType.Builder.<DrownedTitanEntity>m_20704_(DrownedTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(DrownedTitanEntity::new)
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<BlazeTitanEntity>> BLAZE_TITAN = register("blaze_titan",
			EntityType.Builder.<BlazeTitanEntity>m_20704_(BlazeTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(BlazeTitanEntity::new)
					.m_20699_(1.0f, 2.6f));
	public static final RegistryObject<EntityType<RavagerTitanEntity>> RAVAGER_TITAN = register("ravager_titan",
			EntityType.Builder.<RavagerTitanEntity>m_20704_(RavagerTitanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(RavagerTitanEntity::new)
					.m_20699_(0.6f, 1.0f));
	/**
	 * Uses the same m_20699_ arguments as RAVAGER_TITAN, 0.6 and 1.0, and gets its own init call
	 * and attribute entry below, like the titans.
	 */
	public static final RegistryObject<EntityType<RavagerTitanVFXEntity>> RAVAGER_TITAN_VFX = register("ravager_titan_vfx",
			EntityType.Builder.<RavagerTitanVFXEntity>m_20704_(RavagerTitanVFXEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RavagerTitanVFXEntity::new)
					.m_20699_(0.6f, 1.0f));

	/**
	 * The lambda captures the builder and builds it only when the registry calls the supplier,
	 * passing the registry name to m_20712_. Each builder instance is therefore tied to one name;
	 * passing one builder to two register calls would build it twice.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers the lambda to the main thread after the parallel setup stage, so
		// these init calls do not run at the same time as other mods' setup. They run in
		// declaration order, one for each registered type.
		event.enqueueWork(() -> {
			CreeperTitanEntity.init();
			IronGolemTitanEntity.init();
			GhastTitanEntity.init();
			SpiderTitanEntity.init();
			WitchTitanEntity.init();
			SilverfishTitanEntity.init();
			ZombieTitanEntity.init();
			SlimeTitanEntity.init();
			SkeletonTitanEntity.init();
			EndermanTitanEntity.init();
			DrownedTitanEntity.init();
			BlazeTitanEntity.init();
			RavagerTitanEntity.init();
			RavagerTitanVFXEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// The titans' health, and the morphs', is far above the vanilla cap of 1024 on max health,
		// which would clamp it.
		ObfuscationReflectionHelper.setPrivateValue(RangedAttribute.class, (RangedAttribute) Attributes.f_22276_, Double.MAX_VALUE, "f_22308_");
		// Each put pairs a type's handle with the map that m_22265_ builds from its
		// createAttributes result. Each of the fourteen types declared above has exactly one entry
		// here; a type left out would get no attribute map.
		event.put(CREEPER_TITAN.get(), CreeperTitanEntity.createAttributes().m_22265_());
		event.put(IRON_GOLEM_TITAN.get(), IronGolemTitanEntity.createAttributes().m_22265_());
		event.put(GHAST_TITAN.get(), GhastTitanEntity.createAttributes().m_22265_());
		event.put(SPIDER_TITAN.get(), SpiderTitanEntity.createAttributes().m_22265_());
		event.put(WITCH_TITAN.get(), WitchTitanEntity.createAttributes().m_22265_());
		event.put(SILVERFISH_TITAN.get(), SilverfishTitanEntity.createAttributes().m_22265_());
		event.put(ZOMBIE_TITAN.get(), ZombieTitanEntity.createAttributes().m_22265_());
		event.put(SLIME_TITAN.get(), SlimeTitanEntity.createAttributes().m_22265_());
		event.put(SKELETON_TITAN.get(), SkeletonTitanEntity.createAttributes().m_22265_());
		event.put(ENDERMAN_TITAN.get(), EndermanTitanEntity.createAttributes().m_22265_());
		event.put(DROWNED_TITAN.get(), DrownedTitanEntity.createAttributes().m_22265_());
		event.put(BLAZE_TITAN.get(), BlazeTitanEntity.createAttributes().m_22265_());
		event.put(RAVAGER_TITAN.get(), RavagerTitanEntity.createAttributes().m_22265_());
		// The VFX type needs an entry too, because it is registered the same way as the titans and
		// its class supplies createAttributes.
		event.put(RAVAGER_TITAN_VFX.get(), RavagerTitanVFXEntity.createAttributes().m_22265_());
	}
}
