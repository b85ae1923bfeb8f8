/*
 * Counts sounds by name on non-client levels only, and particles by name with client ones
 * prefixed, until flush prints and clears both.
 */
package standin;

import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

/** Host-only: the sounds played and particles shown during a console command, printed after its answer. */
public final class Stats {
	private static final Map<String, Integer> SOUNDS = new TreeMap<>();
	private static final Map<String, Integer> PARTICLES = new TreeMap<>();

	private Stats() {
	}

	public static synchronized void sound(Level level, SoundEvent sound) {
		if (!level.f_46443_)
			SOUNDS.merge(String.valueOf(sound.m_11660_()), 1, Integer::sum);
	}

	public static void particle(Level level, String particle) {
		particles(level, particle, 1);
	}

	public static synchronized void particles(Level level, String particle, int count) {
		PARTICLES.merge((level.f_46443_ ? "client " : "") + particle, count, Integer::sum);
	}

	/** Prints and clears the counts. */
	public static synchronized void flush(PrintStream out) {
		if (!SOUNDS.isEmpty())
			out.println("sounds: " + format(SOUNDS));
		if (!PARTICLES.isEmpty())
			out.println("particles: " + format(PARTICLES));
		SOUNDS.clear();
		PARTICLES.clear();
	}

	private static String format(Map<String, Integer> counts) {
		StringBuilder s = new StringBuilder();
		counts.forEach((k, v) -> s.append(s.length() > 0 ? ", " : "").append(k).append(" x").append(v));
		return s.toString();
	}
}
