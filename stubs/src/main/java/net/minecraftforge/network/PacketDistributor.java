package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: which players' clients a message goes to. */
public class PacketDistributor<T> {
	/** The one player. */
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
	/** Every player whose client tracks the entity (in the stand-in, every player in its level), and the entity if it is a player. */
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
		List<ServerPlayer> players = new ArrayList<>();
		if (entity.m_9236_() instanceof ServerLevel level)
			players.addAll(level.m_6907_());
		if (entity instanceof ServerPlayer self && !players.contains(self))
			players.add(self);
		return players;
	});
	private final Function<T, List<ServerPlayer>> targets;

	private PacketDistributor(Function<T, List<ServerPlayer>> targets) {
		this.targets = targets;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(() -> targets.apply(input.get()));
	}

	public static class PacketTarget {
		private final Supplier<List<ServerPlayer>> players;

		PacketTarget(Supplier<List<ServerPlayer>> players) {
			this.players = players;
		}

		/** Host-only: the players it reaches. */
		public List<ServerPlayer> players() {
			return players.get();
		}
	}
}
