package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Stand-in for the game's API: the server. Ticks on command; between ticks it runs its queued tasks
 * as the game's does while it has time before the next tick.
 */
public class MinecraftServer implements Executor {
	/** How many tasks one pause between ticks runs at most, in place of the game's time budget. */
	private static final int TASKS_PER_PAUSE = 100_000;
	private final Deque<TickTask> pendingRunnables = new ArrayDeque<>();
	private final PlayerList playerList = new PlayerList();
	private int tickCount;
	private int blockingCount;
	private boolean stopped;

	/** getTickCount */
	public int m_129921_() {
		return tickCount;
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	/** tell: queues a task for the next pause between ticks. */
	public void m_6937_(TickTask task) {
		pendingRunnables.add(task);
	}

	/** Runs the task now, unless a task is running, then it is queued as the game queues it. */
	@Override
	public void execute(Runnable runnable) {
		if (blockingCount > 0 && !stopped)
			m_6937_(new TickTask(tickCount, runnable));
		else
			runnable.run();
	}

	/** Host-only: one game tick, with the Forge tick events around it. */
	public void tickServer() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		tickChildren();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}

	/** Host-only: ticks the levels and players; the host's server fills it in. */
	protected void tickChildren() {
	}

	/** Host-only: the pause before the next tick, in which the queued tasks run. */
	public void runAllTasks() {
		for (int i = 0; i < TASKS_PER_PAUSE && !pendingRunnables.isEmpty(); i++) {
			TickTask task = pendingRunnables.poll();
			blockingCount++;
			try {
				task.run();
			} finally {
				blockingCount--;
			}
		}
	}

	public void stop() {
		stopped = true;
	}
}
