package net.minecraft.server;

/** Stand-in for the game's API: a server task stamped with the tick it was made for; the stand-in's server always has time to run its tasks, so the stamp is never read. */
public class TickTask implements Runnable {
	private final Runnable runnable;

	public TickTask(int tick, Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		runnable.run();
	}
}
