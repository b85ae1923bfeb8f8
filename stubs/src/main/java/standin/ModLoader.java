package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Host-only: loads mods as Forge does. Finds each class path root with a META-INF/mods.toml, reads
 * its classes' annotations without loading them, constructs the @Mod class with its mod bus,
 * registers the @Mod.EventBusSubscriber classes, fires the registry events, loads the configs and
 * posts the setup events, with the client's model layer and renderer registration before its setup.
 */
public final class ModLoader {
	/** A mod found on the class path. */
	public record LoadedMod(String id, Object instance, IEventBus bus, List<String> subscribers) {
	}

	private static final class Scanned {
		String name;
		String modId;
		boolean subscriber;
		String subscriberModId = "";
		String bus = "FORGE";
		List<String> dists = new ArrayList<>();
		boolean mixin;
	}

	private static final List<LoadedMod> MODS = new ArrayList<>();

	private ModLoader() {
	}

	public static List<LoadedMod> mods() {
		return Collections.unmodifiableList(MODS);
	}

	/** Loads every mod on the class path, with the client side too when client is set. */
	public static void loadMods(Path gameDir, boolean client) throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		Vanilla.bootstrap();
		List<Scanned> scanned = new ArrayList<>();
		Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements())
			scan(tomls.nextElement(), scanned);
		Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		for (Scanned mod : scanned) {
			if (mod.modId == null)
				continue;
			EventBus bus = new EventBus(mod.modId);
			FMLJavaModLoadingContext.setModEventBus(bus);
			Object instance = Class.forName(mod.name, true, loader).getConstructor().newInstance();
			List<String> subscribers = new ArrayList<>();
			for (Scanned type : scanned) {
				if (!type.subscriber || type.mixin)
					continue;
				// A subscriber with no modid is taken by each mod in turn, whatever root it was
				// scanned from, so with two mods it is registered on both mod buses, or twice on
				// the Forge bus; Forge gives it only to the mod of its own file.
				String owner = type.subscriberModId.isEmpty() ? mod.modId : type.subscriberModId;
				if (!owner.equals(mod.modId) || !type.dists.isEmpty() && !type.dists.contains(dist.name()))
					continue;
				Class<?> subscriber = Class.forName(type.name, true, loader);
				("MOD".equals(type.bus) ? bus : MinecraftForge.EVENT_BUS).register(subscriber);
				subscribers.add(type.name);
			}
			MODS.add(new LoadedMod(mod.modId, instance, bus, subscribers));
		}
		for (MappedRegistry<?> registry : GameRegistries.inLoadOrder())
			postToMods(new RegisterEvent(registry));
		postToMods(new EntityAttributeCreationEvent());
		// Every config, server ones included, is loaded here from the game folder's config
		// directory; Forge loads a server config later, at server start, from the world's
		// serverconfig folder.
		for (ModConfig config : ModLoadingContext.get().getConfigs())
			config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
		dispatch(new FMLCommonSetupEvent());
		if (client) {
			postToMods(new EntityRenderersEvent.RegisterLayerDefinitions());
			postToMods(new EntityRenderersEvent.RegisterRenderers());
			dispatch(new FMLClientSetupEvent());
		}
	}

	/**
	 * The mods' handlers run one after another on the calling thread, and the enqueued work runs
	 * afterwards; Forge runs different mods' setup handlers in parallel before the queued work.
	 */
	private static void dispatch(ParallelDispatchEvent event) {
		postToMods(event);
		event.runEnqueuedWork();
	}

	private static void postToMods(Event event) {
		for (LoadedMod mod : MODS)
			mod.bus().post(event);
	}

	private static void scan(URL toml, List<Scanned> out) throws IOException {
		String url = toml.toString();
		URI root = URI.create(url.substring(0, url.length() - "META-INF/mods.toml".length()));
		if ("jar".equals(root.getScheme())) {
			String jar = root.toString().substring(4, root.toString().length() - 2);
			try (FileSystem fs = FileSystems.newFileSystem(Path.of(URI.create(jar)), Map.of())) {
				scanTree(fs.getPath("/"), out);
			}
		} else {
			scanTree(Path.of(root), out);
		}
	}

	private static void scanTree(Path root, List<Scanned> out) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				try (InputStream in = Files.newInputStream(file)) {
					out.add(read(in.readAllBytes()));
				}
			}
		}
	}

	private static Scanned read(byte[] bytes) {
		Scanned result = new Scanned();
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
				result.name = name.replace('/', '.');
			}

			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				switch (descriptor) {
				case "Lnet/minecraftforge/fml/common/Mod;":
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String name, Object value) {
							if ("value".equals(name))
								result.modId = (String) value;
						}
					};
				case "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;":
					result.subscriber = true;
					return new AnnotationVisitor(Opcodes.ASM9) {
						@Override
						public void visit(String name, Object value) {
							if ("modid".equals(name))
								result.subscriberModId = (String) value;
						}

						@Override
						public void visitEnum(String name, String descriptor, String value) {
							if ("bus".equals(name))
								result.bus = value;
						}

						@Override
						public AnnotationVisitor visitArray(String name) {
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visitEnum(String n, String d, String value) {
									result.dists.add(value);
								}
							};
						}
					};
				case "Lorg/spongepowered/asm/mixin/Mixin;":
					result.mixin = true;
					return null;
				default:
					return null;
				}
			}
		}, ClassReader.SKIP_CODE);
		return result;
	}
}
