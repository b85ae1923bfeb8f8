package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import standin.Stats;

/**
 * Stand-in for the game's API: a level. A flat world: stone below y 0, air above, with the blocks set
 * on it; its entities by id; box queries that take in the parts of multipart entities, as Forge's do.
 */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	/** isClientSide */
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;
	private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
	protected final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
	private final Difficulty difficulty = Difficulty.NORMAL;
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
		this.dimension = dimension;
		this.registryAccess = registryAccess;
		this.f_46443_ = isClientSide;
		this.damageSources = new DamageSources(registryAccess);
	}

	/** isClientSide */
	public boolean m_5776_() {
		return f_46443_;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	/** registryAccess */
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	/** damageSources */
	public DamageSources m_269111_() {
		return damageSources;
	}

	/** getServer */
	public MinecraftServer m_7654_() {
		return null;
	}

	/** getGameTime */
	public long m_46467_() {
		return gameTime;
	}

	@Override
	public Difficulty m_46791_() {
		return difficulty;
	}

	@Override
	public int m_141937_() {
		return -64;
	}

	// Blocks

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null)
			return state;
		return pos.m_123342_() < 0 && pos.m_123342_() >= this.m_141937_() ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
	}

	/** setBlock */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	/** getHeight: one above the top solid block of the column. */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		int top = 0;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
			if (e.getKey().m_123341_() == x && e.getKey().m_123343_() == z && !e.getValue().m_60795_())
				top = Math.max(top, e.getKey().m_123342_() + 1);
		return top;
	}

	/** Host-only: the top of the ground and solid blocks under a box, no higher than maxY. */
	public double floorBelow(AABB box, double maxY) {
		double floor = maxY >= 0.0D ? 0.0D : Double.NEGATIVE_INFINITY;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (e.getValue().m_60795_() || p.m_123342_() + 1 > maxY || p.m_123342_() + 1 <= floor)
				continue;
			if (p.m_123341_() < box.f_82291_ && p.m_123341_() + 1 > box.f_82288_ && p.m_123343_() < box.f_82293_ && p.m_123343_() + 1 > box.f_82290_)
				floor = p.m_123342_() + 1;
		}
		return floor;
	}

	/** clip: where the ray first meets the ground or a solid block. */
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.m_45702_();
		Vec3 to = context.m_45693_();
		Vec3 best = null;
		BlockPos bestPos = null;
		if (from.f_82480_ >= 0.0D && to.f_82480_ < 0.0D) {
			double t = from.f_82480_ / (from.f_82480_ - to.f_82480_);
			best = from.m_165921_(to, t);
			bestPos = BlockPos.m_274561_(best.f_82479_, -1.0D, best.f_82481_);
		}
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			if (e.getValue().m_60795_())
				continue;
			Vec3 hit = new AABB(e.getKey()).m_82371_(from, to).orElse(null);
			if (hit != null && (best == null || hit.m_82557_(from) < best.m_82557_(from))) {
				best = hit;
				bestPos = e.getKey();
			}
		}
		if (best == null)
			return new BlockHitResult(to, Direction.UP, BlockPos.m_274446_(to), true);
		return new BlockHitResult(best, faceOf(best, bestPos), bestPos, false);
	}

	private static Direction faceOf(Vec3 hit, BlockPos pos) {
		double[] distances = {hit.f_82480_ - pos.m_123342_(), pos.m_123342_() + 1 - hit.f_82480_, hit.f_82481_ - pos.m_123343_(), pos.m_123343_() + 1 - hit.f_82481_,
				hit.f_82479_ - pos.m_123341_(), pos.m_123341_() + 1 - hit.f_82479_};
		int nearest = 0;
		for (int i = 1; i < distances.length; i++)
			if (distances[i] < distances[nearest])
				nearest = i;
		return Direction.values()[nearest];
	}

	// Entities

	/** addFreshEntity */
	public abstract boolean m_7967_(Entity entity);

	/** getEntity */
	public Entity m_6815_(int id) {
		return entitiesById.get(id);
	}

	/** Host-only: every entity of the level, in the order they joined. */
	public List<Entity> entities() {
		return new ArrayList<>(entitiesById.values());
	}

	/** Host-only: ticks every entity of the level, as the game's tickNonPassenger does on each side. */
	public void tickEntities() {
		for (Entity entity : this.entities()) {
			if (entity.m_213877_())
				continue;
			entity.m_146867_();
			entity.f_19797_++;
			entity.m_8119_();
		}
	}

	/** Host-only: called when an entity is removed, so it leaves the level at once. */
	public void entityRemoved(Entity entity) {
		if (entitiesById.get(entity.m_19879_()) == entity) {
			entitiesById.remove(entity.m_19879_());
			this.onEntityRemoved(entity);
		}
	}

	/** Host-only: what the level does when an entity leaves it. */
	protected void onEntityRemoved(Entity entity) {
		entity.onRemovedFromWorld();
	}

	/** Forge: the parts of this level's multipart entities. */
	public Collection<PartEntity<?>> getPartEntities() {
		return List.of();
	}

	/** getEntities: every entity and part whose box meets the area, but the one excluded, that passes the predicate. */
	public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> predicate) {
		List<Entity> list = new ArrayList<>();
		for (Entity entity : entitiesById.values())
			if (entity != except && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && predicate.test(entity))
				list.add(entity);
		for (PartEntity<?> part : this.getPartEntities())
			if (part != except && part.m_20191_().m_82381_(area) && predicate.test(part))
				list.add(part);
		return list;
	}

	/** getEntitiesOfClass */
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
		List<T> list = new ArrayList<>();
		for (Entity entity : entitiesById.values())
			if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && predicate.test(type.cast(entity)))
				list.add(type.cast(entity));
		for (PartEntity<?> part : this.getPartEntities())
			if (type.isInstance(part) && part.m_20191_().m_82381_(area) && predicate.test(type.cast(part)))
				list.add(type.cast(part));
		return list;
	}

	/** getEntitiesOfClass */
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
		return this.m_6443_(type, area, e -> !e.m_5833_());
	}

	/** players */
	public abstract List<? extends Player> m_6907_();

	/** getNearestPlayer: within the distance, or at any distance when it is negative. */
	public Player m_45930_(Entity entity, double distance) {
		Player nearest = null;
		double best = -1.0D;
		for (Player player : this.m_6907_()) {
			double d = player.m_20280_(entity);
			if ((distance < 0.0D || d < distance * distance) && (best < 0.0D || d < best) && !player.m_5833_()) {
				best = d;
				nearest = player;
			}
		}
		return nearest;
	}

	/** broadcastEntityEvent */
	public void m_7605_(Entity entity, byte event) {
	}

	/** explode */
	public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, radius);
		if (!this.f_46443_)
			explosion.m_46061_();
		Stats.sound(this, standin.Vanilla.sound("entity.generic.explode"));
		Stats.particle(this, interaction.name().toLowerCase(java.util.Locale.ROOT) + "_explosion");
		return explosion;
	}

	// Sounds, particles and events: counted by the host.

	/** playSound */
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
	}

	/** playSound */
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		Stats.sound(this, sound);
	}

	/** addParticle */
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		Stats.particle(this, String.valueOf(particle.m_6012_()));
	}

	@Override
	public void m_46796_(int event, BlockPos pos, int data) {
		Stats.particle(this, "level_event_" + event);
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}
}
