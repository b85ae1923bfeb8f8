package net.minecraft.server;

/** Stand-in for the game's API: a server task stamped with the tick it was made for. */
public class TickTask implements Runnable {
	private final int tick;
	private final Runnable runnable;

	public TickTask(int tick, Runnable runnable) {
		this.tick = tick;
		this.runnable = runnable;
	}

	/** getTick */
	public int m_136254_() {
		return tick;
	}

	@Override
	public void run() {
		runnable.run();
	}
}
