package standin;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/**
 * Host-only: carries packets between the server and the players' clients in this process. The host's
 * client side plugs in how to reach a player's client and which player's client code is running.
 */
public final class Network {
	private static Function<ServerPlayer, Consumer<Runnable>> clients = player -> null;
	private static Supplier<ServerPlayer> sendingClient = () -> null;

	private Network() {
	}

	public static void connectClients(Function<ServerPlayer, Consumer<Runnable>> reachClient, Supplier<ServerPlayer> currentClientPlayer) {
		clients = reachClient;
		sendingClient = currentClientPlayer;
	}

	/** The server player of the client whose code is running, or null on the server. */
	public static ServerPlayer sendingClient() {
		return sendingClient.get();
	}

	/** Runs the receiving code on the player's client; a player without a client receives nothing. */
	public static void toClient(ServerPlayer player, Runnable receive) {
		Consumer<Runnable> client = clients.apply(player);
		if (client != null)
			client.accept(receive);
	}
}
