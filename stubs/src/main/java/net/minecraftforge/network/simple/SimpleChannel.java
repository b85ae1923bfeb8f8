package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.ClientWork;
import standin.Network;

/** Stand-in for the game's API: a mod's channel. Messages are encoded to bytes, carried in process, decoded and handled on the other side. */
public class SimpleChannel {
	private record MessageType<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, MessageType<?>> types = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		this.registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> direction) {
		for (MessageType<?> type : types.values())
			if (type.index == index)
				throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
		types.put(messageType, new MessageType<>(index, encoder, decoder, messageConsumer, direction));
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		MessageType<M> type = (MessageType<M>) types.get(message.getClass());
		if (type == null)
			throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		if (type.direction.isPresent() && type.direction.get() != direction)
			throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " may only go " + type.direction.get() + " on channel " + name);
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		type.encoder.accept(message, buffer);
		M received = type.decoder.apply(buffer);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		type.consumer.accept(received, () -> context);
	}

	/**
	 * Forge queues the packet on each player's connection and handles it later on the client's
	 * network thread. This stub instead encodes, decodes and handles the message at once for each
	 * target player, and runs that client's queued work before returning.
	 */
	public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
		for (ServerPlayer player : target.players())
			Network.toClient(player, () -> {
				deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
				ClientWork.runAll();
			});
	}

	/** From the client whose code is running to its player on the server; with no client running, nothing is sent. */
	public <MSG> void sendToServer(MSG message) {
		ServerPlayer sender = Network.sendingClient();
		if (sender != null)
			deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
	}
}
