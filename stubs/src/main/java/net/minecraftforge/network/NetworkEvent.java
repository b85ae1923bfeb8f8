package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import standin.ClientWork;

/** Stand-in for the game's API: Forge's network events. */
public class NetworkEvent extends Event {
	/** The context a received message is handled in: its direction, its sender on the server, and the side's work queue. */
	public static class Context {
		private final NetworkDirection direction;
		private final ServerPlayer sender;

		public Context(NetworkDirection direction, ServerPlayer sender) {
			this.direction = direction;
			this.sender = sender;
		}

		/** Runs the work on the receiving side's main thread: it waits in that side's task queue, as a message arrives off that thread. */
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			CompletableFuture<Void> future = new CompletableFuture<>();
			Runnable task = () -> {
				work.run();
				future.complete(null);
			};
			if (direction.getReceptionSide().isServer())
				sender.f_8924_.m_6937_(new TickTask(sender.f_8924_.m_129921_(), task));
			else
				ClientWork.submit(task);
			return future;
		}

		public NetworkDirection getDirection() {
			return direction;
		}

		public ServerPlayer getSender() {
			return sender;
		}

		/** The stand-in hands each message to its handler once and reads no reply, so the flag changes nothing. */
		public void setPacketHandled(boolean handled) {
		}
	}
}
