package standin;

import java.lang.reflect.Method;
import java.util.function.Function;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

/**
 * Host-only: starts the stand-in game. Boots Mixin with the mod's configuration, then loads the
 * host through the transforming class loader and hands it standard input, one command a line.
 */
public final class Launcher {
	private static ClassLoader gameLoader;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		Class<?> host = boot().loadClass("standin.Host");
		host.getMethod("main", String[].class).invoke(null, (Object) args);
	}

	/** Starts the game in this JVM and returns its console: a command line in, the printed answer out. */
	@SuppressWarnings("unchecked")
	public static Function<String, String> start() throws Exception {
		Class<?> host = boot().loadClass("standin.Host");
		return (Function<String, String>) host.getMethod("startConsole").invoke(null);
	}

	/** The loader that holds the game, the host and the mods. */
	public static synchronized ClassLoader boot() throws Exception {
		if (gameLoader != null)
			return gameLoader;
		MixinBootstrap.init();
		// The host runs the clients too, so the configs' client mixins apply, as in a client of the game.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Mixins.addConfiguration("titansmod.mixins.json");
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		GameClassLoader loader = new GameClassLoader(Launcher.class.getClassLoader(), MixinService.transformerFactory.createTransformer());
		MixinExtrasBootstrap.init();
		Thread.currentThread().setContextClassLoader(loader);
		gameLoader = loader;
		return loader;
	}
}
