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
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/** Host-only: the stand-in game. Loads the mods, starts the server and answers console commands. */
public final class Host {
	private static Host instance;
	private static PrintStream out = System.out;
	private final Path gameDir;
	private final MinecraftServer server;
	private final Console console = new Console();

	private Host(Path gameDir) throws Exception {
		this.gameDir = gameDir;
		ModLoader.loadMods(gameDir, true);
		server = new MinecraftServer();
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
		console.register("help", "help", (args, o) -> console.help(o));
		console.register("mods", "mods", (args, o) -> printMods(o));
		console.register("tick", "tick N", (args, o) -> {
			int ticks = args.length == 0 ? 1 : Integer.parseInt(args[0]);
			for (int i = 0; i < ticks; i++) {
				server.tickServer();
				server.runAllTasks();
			}
			o.println("Ticked " + ticks + " (server tick " + server.m_129921_() + ")");
		});
		console.register("list", "list", (args, o) -> o.println("0 entities"));
	}

	public static Host get() {
		return instance;
	}

	/** Where the host prints what happens in the game: the console's answer to the running command. */
	public static PrintStream out() {
		return out;
	}

	public MinecraftServer server() {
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
			host.console.run(line, System.out);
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
				host.console.run(line, capture);
			} finally {
				out = System.out;
			}
			return buffer.toString(StandardCharsets.UTF_8);
		};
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
