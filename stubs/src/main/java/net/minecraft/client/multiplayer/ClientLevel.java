package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.PartEntity;

/** Stand-in for the game's API: a client's copy of the level, holding the copies of the server's entities. */
public class ClientLevel extends Level {
	/** Forge: the parts of this level's multipart entities */
	private final Int2ObjectMap<PartEntity<?>> partEntities = new Int2ObjectOpenHashMap<>();
	private final List<Player> players = new ArrayList<>();

	public ClientLevel(RegistryAccess registryAccess) {
		super(Level.OVERWORLD, registryAccess, true);
	}

	/** addEntity: the copy of a server entity joins, with its parts. */
	public void m_104739_(Entity entity) {
		this.m_171642_(entity.m_19879_());
		entitiesById.put(entity.m_19879_(), entity);
		if (entity instanceof Player player)
			players.add(player);
		if (entity.isMultipartEntity())
			for (PartEntity<?> part : entity.getParts())
				partEntities.put(part.m_19879_(), part);
		entity.onAddedToWorld();
	}

	/** removeEntity */
	public void m_171642_(int id) {
		Entity entity = entitiesById.get(id);
		if (entity != null)
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		if (entity instanceof Player player)
			players.remove(player);
		if (entity.isMultipartEntity())
			for (PartEntity<?> part : entity.getParts())
				partEntities.remove(part.m_19879_());
		super.onEntityRemoved(entity);
	}

	/** The client makes no entities of its own: fresh entities come from the server. */
	@Override
	public boolean m_7967_(Entity entity) {
		return false;
	}

	@Override
	public List<Player> m_6907_() {
		return players;
	}

	@Override
	public Collection<PartEntity<?>> getPartEntities() {
		return partEntities.values();
	}
}
