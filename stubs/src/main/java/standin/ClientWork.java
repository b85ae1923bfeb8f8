package standin;

import java.util.ArrayDeque;
import java.util.Deque;

/** Host-only: work queued for the running client's main thread, done as soon as the message that queued it is handled. */
public final class ClientWork {
	private static final Deque<Runnable> QUEUE = new ArrayDeque<>();

	private ClientWork() {
	}

	public static void submit(Runnable work) {
		QUEUE.add(work);
	}

	public static void runAll() {
		for (Runnable work; (work = QUEUE.poll()) != null;)
			work.run();
	}
}
