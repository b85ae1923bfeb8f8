/*
 * Sets up the mod and runs delayed server work. The constructor registers this object on the
 * game's event bus and hands each of the five REGISTRY objects to the mod event bus.
 * queueServerWork adds a task with a tick count to a shared queue, and the server-tick handler
 * counts every queued task down once per tick end, running those that reach zero.
 */
package net.mcreator.titansmod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.titansmod.init.TitansmodModBlocks;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.mcreator.titansmod.init.TitansmodModSounds;
import net.mcreator.titansmod.init.TitansmodModTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("titansmod")
public class TitansmodMod {
	public static final String MODID = "titansmod";

	public TitansmodMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TitansmodModSounds.REGISTRY.register(bus);
		TitansmodModBlocks.REGISTRY.register(bus);
		TitansmodModItems.REGISTRY.register(bus);
		TitansmodModEntities.REGISTRY.register(bus);
		TitansmodModTabs.REGISTRY.register(bus);
	}

	/** A task and the server ticks still to pass before it runs. */
	private static final class Work {
		private final Runnable task;
		private int ticks;

		private Work(Runnable task, int ticks) {
			this.task = task;
			this.ticks = ticks;
		}
	}

	private static final ConcurrentLinkedQueue<Work> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * A tick of 1, 0 or less runs the task at the next tick end, and a tick of 3 runs it at the
	 * third tick end after queuing.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new Work(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Tasks queued while these run wait for a later tick.
			List<Runnable> actions = new ArrayList<>();
			// Each pass decrements every task once. actions.add returns true, so due tasks are
			// removed from the queue and collected in queue order before any of them runs.
			workQueue.removeIf(work -> --work.ticks <= 0 && actions.add(work.task));
			actions.forEach(Runnable::run);
		}
	}
}
