package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/** Host-only: the stand-in game. Loads the mods, starts the server and answers console commands. */
public final class Host {
	private static Host instance;
	private static PrintStream out = System.out;
	private final Path gameDir;
	private final GameServer server;
	private final Console console = new Console();
	private final java.util.Map<ServerPlayer, GameClient> clients = new java.util.LinkedHashMap<>();
	/** The client whose code is running, or null on the server. */
	static GameClient runningClient;

	private Host(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ModLoader.loadMods(gameDir, true);
		server = new GameServer();
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
		ServerCommands commands = new ServerCommands(server);
		commands.register(console);
		new InputCommands(commands).register(console);
		new ClientCommands(this).register(console);
		new PlayerCommands(commands).register(console);
		Network.connectClients(player -> {
			GameClient client = clients.get(player);
			return client == null ? null : client::run;
		}, () -> runningClient == null ? null : runningClient.serverPlayer());
		console.register("help", "help", (args, o) -> console.help(o));
		console.register("mods", "mods", (args, o) -> printMods(o));
		console.register("tick", "tick N", (args, o) -> {
			int ticks = args.length == 0 ? 1 : Integer.parseInt(args[0]);
			for (int i = 0; i < ticks; i++) {
				server.tickServer();
				server.runAllTasks();
				for (GameClient client : new java.util.ArrayList<>(clients.values()))
					client.tick();
			}
			o.println("Ticked " + ticks + " (server tick " + server.m_129921_() + ")");
		});
	}

	public static Host get() {
		return instance;
	}

	/** Where the host prints what happens in the game: the console's answer to the running command. */
	public static PrintStream out() {
		return out;
	}

	public GameServer server() {
		return server;
	}

	public Path gameDir() {
		return gameDir;
	}

	public Console console() {
		return console;
	}

	private static synchronized Host start() throws Exception {
		if (instance == null)
			instance = new Host(Path.of("").toAbsolutePath());
		return instance;
	}

	public static void main(String[] args) throws Exception {
		Host host = start();
		host.printMods(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().equals("stop") || line.trim().equals("quit"))
				break;
			out = System.out;
			System.out.println("> " + line.trim());
			host.run(line, System.out);
			System.out.flush();
		}
		System.exit(0);
	}

	/** Starts the host in this JVM for a caller outside the game loader, such as a test. */
	public static Function<String, String> startConsole() throws Exception {
		Host host = start();
		return line -> {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
			out = capture;
			try {
				host.run(line, capture);
			} finally {
				out = System.out;
			}
			return buffer.toString(StandardCharsets.UTF_8);
		};
	}

	/** A console command, then the server's queued tasks, as in the pause before the next tick; then what was heard and seen. */
	private synchronized void run(String line, PrintStream o) {
		console.run(line, o);
		server.runAllTasks();
		Stats.flush(o);
	}

	/** Hands a packet of the server's to the player's client, as its connection does. */
	@SuppressWarnings("unchecked")
	public void deliverToClient(ServerPlayer player, Packet<?> packet) {
		GameClient client = clients.get(player);
		if (client != null)
			((Packet<net.minecraft.network.protocol.game.ClientGamePacketListener>) packet).m_5797_(client);
	}

	/** The client of a player: made when the player joins, before the server sends it anything. */
	public GameClient connect(ServerPlayer player) {
		GameClient client = new GameClient(player, server.overworld().m_9598_());
		clients.put(player, client);
		if (clients.size() == 1)
			net.minecraft.client.Minecraft.makeCurrent(client.minecraft());
		return client;
	}

	/** The player's client stays when the server makes the player again on respawn. */
	public void reconnect(ServerPlayer old, ServerPlayer player) {
		GameClient client = clients.remove(old);
		if (client != null) {
			client.reconnect(player);
			clients.put(player, client);
		}
	}

	/** The player's client, or null. */
	public GameClient client(ServerPlayer player) {
		return clients.get(player);
	}

	/** The client leaves: it is forgotten, and another client's code runs when none is named. */
	public void disconnect(ServerPlayer player) {
		GameClient client = clients.remove(player);
		if (client != null && net.minecraft.client.Minecraft.m_91087_() == client.minecraft())
			net.minecraft.client.Minecraft.makeCurrent(clients.isEmpty() ? new net.minecraft.client.Minecraft() : clients.values().iterator().next().minecraft());
	}

	private void printMods(PrintStream o) {
		for (ModLoader.LoadedMod mod : ModLoader.mods()) {
			o.println("Loaded mod " + mod.id() + " (" + mod.instance().getClass().getName() + ")");
			for (MappedRegistry<?> registry : GameRegistries.inLoadOrder()) {
				Map<ResourceLocation, ?> own = new TreeMap<>();
				registry.entries().forEach((id, value) -> {
					if (id.m_135827_().equals(mod.id()))
						((Map<ResourceLocation, Object>) own).put(id, value);
				});
				if (!own.isEmpty())
					o.println("  " + registry.getRegistryKey().m_135782_().m_135815_() + " (" + own.size() + "): "
							+ String.join(" ", own.keySet().stream().map(ResourceLocation::m_135815_).toList()));
			}
			o.println("  subscribers (" + mod.subscribers().size() + ")");
		}
		for (ModConfig config : ModLoadingContext.get().getConfigs())
			o.println("Config " + config.getType() + " config/" + config.getFileName());
	}
}
