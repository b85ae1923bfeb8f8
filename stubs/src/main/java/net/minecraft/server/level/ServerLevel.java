package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import standin.MoveEntityPacket;
import standin.UpdateAttributesPacket;
import standin.RemoveEntityPacket;
import standin.Stats;

/** Stand-in for the game's API: the server's level. Ticks its entities and raids, keeps the parts of multipart entities by id. */
public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	/** dragonParts: Forge keeps every multipart entity's parts here */
	private final Int2ObjectMap<PartEntity<?>> f_143247_ = new Int2ObjectOpenHashMap<>();
	private final Raids raids = new Raids(this);

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
		super(dimension, registryAccess, false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** players */
	@Override
	public List<ServerPlayer> m_6907_() {
		return players;
	}

	/** getRaids */
	public Raids m_8905_() {
		return raids;
	}

	/** addFreshEntity: the Forge join event, which can cancel it, then the entity and its parts join. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entitiesById.containsKey(entity.m_19879_()))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)))
			return false;
		entitiesById.put(entity.m_19879_(), entity);
		if (entity instanceof ServerPlayer player)
			players.add(player);
		if (entity.isMultipartEntity())
			for (PartEntity<?> part : entity.getParts())
				f_143247_.put(part.m_19879_(), part);
		entity.onAddedToWorld();
		this.startTracking(entity);
		return true;
	}

	/** As the game's entity tracker: every player's client is sent the new entity, and a new player's client every entity. */
	private void startTracking(Entity entity) {
		for (ServerPlayer player : new ArrayList<>(players)) {
			pair(player, entity);
			if (player != entity)
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
		}
		if (entity instanceof ServerPlayer player) {
			for (Entity other : this.entities()) {
				if (other != player) {
					pair(player, other);
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
				}
			}
		}
	}

	/** The game's pairing data: the entity's spawn packet, then a living entity's attributes. */
	private static void pair(ServerPlayer player, Entity entity) {
		send(player, entity.m_5654_());
		if (entity instanceof LivingEntity living)
			send(player, new UpdateAttributesPacket(entity.m_19879_(), new ArrayList<>(living.m_21204_().m_22145_())));
	}

	private static void send(ServerPlayer player, Packet<?> packet) {
		if (player.f_8906_ != null)
			player.f_8906_.m_9829_(packet);
	}

	/** As the game's entity tracker after a tick: each entity's moves and changed synched values go to every player's client. */
	private void broadcastChanges() {
		for (Entity entity : this.entities()) {
			List<SynchedEntityData.DataValue<?>> dirty = entity.m_20088_().m_135378_();
			List<AttributeInstance> attributes = new ArrayList<>();
			if (entity instanceof LivingEntity living)
				for (AttributeInstance instance : living.m_21204_().m_22145_())
					if (instance.takeDirty())
						attributes.add(instance);
			MoveEntityPacket move = MoveEntityPacket.of(entity);
			for (ServerPlayer player : new ArrayList<>(players)) {
				send(player, move);
				if (dirty != null)
					send(player, new ClientboundSetEntityDataPacket(entity.m_19879_(), dirty));
				if (!attributes.isEmpty())
					send(player, new UpdateAttributesPacket(entity.m_19879_(), attributes));
			}
		}
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		if (entity instanceof ServerPlayer player)
			players.remove(player);
		if (entity.isMultipartEntity())
			for (PartEntity<?> part : entity.getParts())
				f_143247_.remove(part.m_19879_());
		super.onEntityRemoved(entity);
		for (ServerPlayer player : new ArrayList<>(players))
			send(player, new RemoveEntityPacket(entity.m_19879_()));
	}

	/** Forge: an entity, or else a part, by id. */
	public Entity getEntityOrPart(int id) {
		Entity entity = this.m_6815_(id);
		return entity != null ? entity : f_143247_.get(id);
	}

	@Override
	public Collection<PartEntity<?>> getPartEntities() {
		return f_143247_.values();
	}

	/** getEntity */
	public Entity m_8791_(UUID uuid) {
		for (Entity entity : entitiesById.values())
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
	}

	/** sendParticles: to every player; the host counts them. */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		Stats.particles(this, String.valueOf(particle.m_6012_()), Math.max(count, 1));
		return players.size();
	}

	/** sendParticles: to one player. */
	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz,
			double speed) {
		Stats.particles(this, String.valueOf(particle.m_6012_()), Math.max(count, 1));
		return true;
	}

	/** Host-only: one tick of the level: its time, raids and every entity. */
	public void tick() {
		gameTime++;
		raids.m_37951_();
		this.tickEntities();
		this.broadcastChanges();
	}
}
