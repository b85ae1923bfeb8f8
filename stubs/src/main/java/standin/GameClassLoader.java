/*
 * Game, host and mod classes are read as resources of this loader's own loader, passed through
 * Mixin and defined here; the launcher's classes and all others go to the parent.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Host-only: loads the game stand-in, the host and the mods through the Mixin transformer, as the
 * game's launcher does. Libraries, the JDK and the launcher itself come from the parent loader.
 */
public class GameClassLoader extends ClassLoader {
	private static final Set<String> LAUNCHER = Set.of("standin.Launcher", "standin.MixinService", "standin.GlobalProperties", "standin.GameClassLoader");
	private static GameClassLoader instance;
	private final IMixinTransformer transformer;

	static {
		ClassLoader.registerAsParallelCapable();
	}

	GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
		super("game", parent);
		this.transformer = transformer;
		instance = this;
	}

	static GameClassLoader instance() {
		return instance;
	}

	static boolean isGameClass(String name) {
		if (LAUNCHER.contains(name) || name.startsWith("standin.Launcher$"))
			return false;
		return name.startsWith("net.minecraft.") || name.startsWith("net.minecraftforge.") || name.startsWith("com.mojang.")
				|| name.startsWith("net.mcreator.") || name.startsWith("standin.");
	}

	static byte[] readBytes(String name) throws IOException {
		try (InputStream in = GameClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isGameClass(name))
			return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes;
				try {
					bytes = readBytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null)
					throw new ClassNotFoundException(name);
				bytes = transformer.transformClassBytes(name, name, bytes);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve)
				resolveClass(loaded);
			return loaded;
		}
	}
}
