package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for the game's API: an event bus. */
public interface IEventBus {
	/** A Class registers its static listeners, any other object its instance listeners. The same target twice is a no-op. */
	void register(Object target);

	<T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener);

	/** Returns true when the event was canceled. */
	boolean post(Event event);
}
