package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** Stand-in for the game's API: a lifecycle event whose queued work runs on the main thread after its listeners, in order. */
public class ParallelDispatchEvent extends Event implements IModBusEvent {
	private final List<Runnable> work = new ArrayList<>();
	private final List<CompletableFuture<Void>> futures = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable runnable) {
		CompletableFuture<Void> future = new CompletableFuture<>();
		work.add(runnable);
		futures.add(future);
		return future;
	}

	/** Host-only: runs the queued work, as the loader does once the event has been dispatched. */
	public void runEnqueuedWork() {
		for (int i = 0; i < work.size(); i++) {
			try {
				work.get(i).run();
				futures.get(i).complete(null);
			} catch (RuntimeException e) {
				futures.get(i).completeExceptionally(e);
				throw e;
			}
		}
	}
}
