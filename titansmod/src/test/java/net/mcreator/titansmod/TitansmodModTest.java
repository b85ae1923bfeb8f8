/*
 * Boots the game through the launcher console and checks that titansmod loaded. It then queues two
 * server tasks by reflection, with delays of 20 and 0, and sends tick commands to check that each
 * task runs once, at its delay.
 */
package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import standin.Launcher;

class TitansmodModTest {
	@Test
	void queuedServerWorkRunsAfterItsDelayAndNotBefore() throws Exception {
		Function<String, String> console = Launcher.start();
		assertTrue(console.apply("mods").contains("Loaded mod titansmod (net.mcreator.titansmod.TitansmodMod)"));
		AtomicInteger ran = new AtomicInteger();
		AtomicInteger ranNow = new AtomicInteger();
		Class<?> mod = Class.forName("net.mcreator.titansmod.TitansmodMod", true, Launcher.boot());
		// A delay of 0 must run within the first tick.
		mod.getMethod("queueServerWork", int.class, Runnable.class).invoke(null, 20, (Runnable) ran::incrementAndGet);
		mod.getMethod("queueServerWork", int.class, Runnable.class).invoke(null, 0, (Runnable) ranNow::incrementAndGet);
		console.apply("tick 1");
		assertEquals(1, ranNow.get());
		// After 1 + 18 = 19 ticks, the 20-tick task is still pending.
		console.apply("tick 18");
		assertEquals(0, ran.get());
		// Tick 20 runs it, and five more ticks show it never repeats.
		console.apply("tick 1");
		assertEquals(1, ran.get());
		console.apply("tick 5");
		assertEquals(1, ran.get());
	}
}
