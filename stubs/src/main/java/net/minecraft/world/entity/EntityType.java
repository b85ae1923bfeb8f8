package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Vanilla;

/** Stand-in for the game's API: a type of entity, which makes its entities. */
public class EntityType<T extends Entity> {
	/** GHAST */
	public static final EntityType<Ghast> f_20453_ = Vanilla.entity("ghast", Builder.m_20704_(Ghast::new, MobCategory.MONSTER).m_20719_().m_20699_(4.0F, 4.0F));
	/** IRON_GOLEM */
	public static final EntityType<IronGolem> f_20460_ = Vanilla.entity("iron_golem", Builder.m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F));
	/** LIGHTNING_BOLT */
	public static final EntityType<LightningBolt> f_20465_ = Vanilla.entity("lightning_bolt", Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
	/** SPIDER */
	public static final EntityType<Spider> f_20479_ = Vanilla.entity("spider", Builder.m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F));
	/** WITCH */
	public static final EntityType<Witch> f_20495_ = Vanilla.entity("witch", Builder.m_20704_(Witch::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	/** ZOMBIE */
	public static final EntityType<Zombie> f_20501_ = Vanilla.entity("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	/** SILVERFISH */
	public static final EntityType<Silverfish> f_20523_ = Vanilla.entity("silverfish", Builder.m_20704_(Silverfish::new, MobCategory.MONSTER).m_20699_(0.4F, 0.3F));
	/** SKELETON */
	public static final EntityType<Skeleton> f_20524_ = Vanilla.entity("skeleton", Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
	/** SLIME */
	public static final EntityType<Slime> f_20526_ = Vanilla.entity("slime", Builder.m_20704_(Slime::new, MobCategory.MONSTER).m_20699_(2.04F, 2.04F));
	/** CREEPER */
	public static final EntityType<Creeper> f_20558_ = Vanilla.entity("creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
	/** DROWNED */
	public static final EntityType<Drowned> f_20562_ = Vanilla.entity("drowned", Builder.m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
	/** PLAYER: players are not made by their type */
	public static final EntityType<Player> f_20532_ = Vanilla.entity("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
	// Host-only: the other vanilla types the stand-in makes.
	public static final EntityType<ItemEntity> ITEM = Vanilla.entity("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
	public static final EntityType<PrimedTnt> TNT = Vanilla.entity("tnt", Builder.<PrimedTnt>m_20704_(PrimedTnt::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F));
	public static final EntityType<FallingBlockEntity> FALLING_BLOCK = Vanilla.entity("falling_block", Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F));
	public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = Vanilla.entity("area_effect_cloud", Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F));
	public static final EntityType<Arrow> ARROW = Vanilla.entity("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
	public static final EntityType<ThrownTrident> TRIDENT = Vanilla.entity("trident", Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
	public static final EntityType<ThrownPotion> POTION = Vanilla.entity("potion", Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
	public static final EntityType<LargeFireball> FIREBALL = Vanilla.entity("fireball", Builder.<LargeFireball>m_20704_(LargeFireball::new, MobCategory.MISC).m_20699_(1.0F, 1.0F));
	public static final EntityType<SmallFireball> SMALL_FIREBALL = Vanilla.entity("small_fireball", Builder.<SmallFireball>m_20704_(SmallFireball::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
	public static final EntityType<DragonFireball> DRAGON_FIREBALL = Vanilla.entity("dragon_fireball", Builder.<DragonFireball>m_20704_(DragonFireball::new, MobCategory.MISC).m_20699_(1.0F, 1.0F));
	public static final EntityType<WitherSkull> WITHER_SKULL = Vanilla.entity("wither_skull", Builder.<WitherSkull>m_20704_(WitherSkull::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));
	public static final EntityType<Villager> VILLAGER = Vanilla.entity("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
	public static final EntityType<EvokerFangs> EVOKER_FANGS = Vanilla.entity("evoker_fangs", Builder.<EvokerFangs>m_20704_(EvokerFangs::new, MobCategory.MISC).m_20699_(0.5F, 0.8F));
	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;
	private final boolean fireImmune;
	private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

	private EntityType(Builder<T> builder) {
		this.factory = builder.factory;
		this.dimensions = builder.dimensions;
		this.fireImmune = builder.fireImmune;
		this.customClientFactory = builder.customClientFactory;
	}

	/** create */
	public T m_20615_(Level level) {
		return this.factory.m_20721_(this, level);
	}

	/** spawn: makes the entity at the block's bottom centre facing a random way (a mob's body and head too) and adds it to the level. */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		// Unlike vanilla, a mob gets no finalizeSpawn call and plays no ambient sound, so nothing
		// set up there happens.
		T entity = this.m_20615_(level);
		if (entity == null)
			return null;
		// Vanilla wraps this yaw into the range -180 to 180; here it stays from 0 to under 360.
		entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		if (entity instanceof Mob mob) {
			mob.f_20885_ = mob.m_146908_();
			mob.f_20883_ = mob.m_146908_();
		}
		level.m_7967_(entity);
		return entity;
	}

	/** Forge: makes the client's copy from the spawn message with the factory set for this type. */
	public T customClientSpawn(PlayMessages.SpawnEntity message, Level level) {
		// Forge falls back to the type's create when no client factory is set; this stub gives
		// null.
		return this.customClientFactory == null ? null : this.customClientFactory.apply(message, level);
	}

	/** getDimensions */
	public EntityDimensions m_20680_() {
		return dimensions;
	}

	/** fireImmune */
	public boolean m_20672_() {
		return fireImmune;
	}

	/** getDescriptionId */
	public String m_20675_() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	/** getDescription */
	public Component m_20676_() {
		return Component.m_237115_(this.m_20675_());
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		// Vanilla's toString gives the description id; this stub gives the registry name.
		return id == null ? "unregistered" : id.toString();
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);
		private boolean fireImmune;
		private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			// The category is dropped here, while vanilla keeps it on the built type.
			this.factory = factory;
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** sized */
		public Builder<T> m_20699_(float width, float height) {
			this.dimensions = EntityDimensions.m_20398_(width, height);
			return this;
		}

		/** fireImmune */
		public Builder<T> m_20719_() {
			this.fireImmune = true;
			return this;
		}

		public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> factory) {
			this.customClientFactory = factory;
			return this;
		}

		/** Tracking settings only matter to a networked server; the stand-in's client sees every entity. */
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		/** build */
		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(this);
		}
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		/** create */
		T m_20721_(EntityType<T> type, Level level);
	}
}
