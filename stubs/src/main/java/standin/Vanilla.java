/*
 * Registers vanilla content under the minecraft namespace in the host registries. bootstrap
 * registers each named sound and then runs VanillaMobs.bootstrap, and the public helpers register
 * or look up one entry of a kind on demand.
 */
package standin;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** Host-only: registers the vanilla content of the stand-in game under minecraft:, as the game's bootstrap does. */
public final class Vanilla {
	/** Sounds the mod looks up by name. */
	private static final List<String> NAMED_SOUNDS = List.of("entity.creeper.death", "entity.creeper.hurt", "entity.drowned.ambient", "entity.drowned.death",
			"entity.drowned.hurt", "entity.enderman.ambient", "entity.enderman.death", "entity.enderman.hurt", "entity.ghast.ambient", "entity.ghast.death",
			"entity.ghast.hurt", "entity.ghast.scream", "entity.ghast.shoot", "entity.iron_golem.death", "entity.iron_golem.hurt", "entity.ravager.ambient",
			"entity.ravager.death", "entity.ravager.hurt", "entity.silverfish.ambient", "entity.silverfish.death", "entity.silverfish.hurt", "entity.skeleton.ambient",
			"entity.skeleton.death", "entity.skeleton.hurt", "entity.slime.death", "entity.slime.hurt", "entity.spider.ambient", "entity.spider.death",
			"entity.spider.hurt", "entity.witch.ambient", "entity.witch.death", "entity.witch.hurt", "entity.zombie.ambient", "entity.zombie.death",
			"entity.zombie.hurt", "item.armor.equip_generic");

	private Vanilla() {
	}

	private static ResourceLocation id(String name) {
		return new ResourceLocation("minecraft", name);
	}

	/**
	 * A name already present keeps its first value, which is returned while the new one is
	 * dropped, so repeated calls for a name give the same object each time.
	 */
	private static <T> T register(MappedRegistry<T> registry, String name, T value) {
		T old = registry.getValue(id(name));
		return old != null ? old : registry.register(id(name), value);
	}

	/** Fills the registries with everything vanilla the mod and the host use. */
	public static synchronized void bootstrap() {
		for (String name : NAMED_SOUNDS)
			sound(name);
		VanillaMobs.bootstrap();
	}

	public static SoundEvent sound(String name) {
		return register(GameRegistries.registry("sound_event"), name, SoundEvent.m_262824_(id(name)));
	}

	public static SimpleParticleType particle(String name) {
		return register(GameRegistries.registry("particle_type"), name, new SimpleParticleType(name));
	}

	@SuppressWarnings("unchecked")
	public static <T extends ParticleOptions> ParticleType<T> particleType(String name) {
		return (ParticleType<T>) register(GameRegistries.<ParticleType<?>>registry("particle_type"), name, new ParticleType<T>(name));
	}

	public static MobEffect effect(String name, MobEffectCategory category, int color) {
		return register(GameRegistries.registry("mob_effect"), name, new MobEffect(name, category, color));
	}

	public static MobEffect effectById(ResourceLocation id) {
		return GameRegistries.<MobEffect>registry("mob_effect").getValue(id);
	}

	public static ResourceLocation effectId(MobEffect effect) {
		return GameRegistries.<MobEffect>registry("mob_effect").getKey(effect);
	}

	public static Attribute attribute(String name, double defaultValue, double min, double max) {
		return register(GameRegistries.registry("attribute"), name, new RangedAttribute("attribute.name." + name, defaultValue, min, max));
	}

	public static ResourceKey<DamageType> damageType(String name) {
		MappedRegistry<DamageType> registry = GameRegistries.registry("damage_type");
		register(registry, name, new DamageType(name));
		return ResourceKey.m_135785_(registry.getRegistryKey(), id(name));
	}

	public static Potion potion(Potion potion) {
		return register(GameRegistries.registry("potion"), potion.toString(), potion);
	}

	public static ResourceLocation potionId(Potion potion) {
		return GameRegistries.<Potion>registry("potion").getKey(potion);
	}

	public static Potion potionById(ResourceLocation id) {
		return GameRegistries.<Potion>registry("potion").getValue(id);
	}

	public static Enchantment enchantment(String name) {
		return register(GameRegistries.registry("enchantment"), name, new Enchantment(name));
	}

	public static Item item(String name, Item item) {
		return register((MappedRegistry<Item>) ForgeRegistries.ITEMS, name, item);
	}

	public static Block block(String name, Block block) {
		return register((MappedRegistry<Block>) ForgeRegistries.BLOCKS, name, block);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityType<T> entity(String name, EntityType.Builder<T> builder) {
		return (EntityType<T>) register((MappedRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES, name, builder.m_20712_(name));
	}
}
