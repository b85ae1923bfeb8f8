package standin;

import java.util.concurrent.atomic.AtomicLong;

/** Host-only: seeds for the game's random sources; fixed with -Dstandin.seed so runs repeat. */
public final class Seeds {
	private static final AtomicLong NEXT = new AtomicLong(Long.getLong("standin.seed", System.nanoTime()));

	private Seeds() {
	}

	public static long next() {
		return NEXT.getAndAdd(0x9E3779B97F4A7C15L);
	}
}
