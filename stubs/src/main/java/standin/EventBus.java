/*
 * Listeners live in one list sorted by priority, then by registration order, and each post walks a
 * copy of it, so listeners added during a post run only from the next post.
 */
package standin;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Host-only: the event bus behind MinecraftForge.EVENT_BUS and the mod bus. */
public class EventBus implements IEventBus {
	private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, long order) {
	}

	private final String name;
	private final List<Listener> listeners = new ArrayList<>();
	private final Set<Object> registered = new HashSet<>();
	private long order;

	public EventBus(String name) {
		this.name = name;
	}

	@Override
	public synchronized void register(Object target) {
		if (!registered.add(target))
			return;
		boolean statics = target instanceof Class<?>;
		Class<?> type = statics ? (Class<?>) target : target.getClass();
		for (Class<?> c = type; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
			for (Method method : c.getDeclaredMethods()) {
				SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
				if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics)
					continue;
				if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
					throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but takes no single Event");
				method.setAccessible(true);
				MethodHandle handle;
				try {
					handle = MethodHandles.lookup().unreflect(method);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				MethodHandle bound = statics ? handle : handle.bindTo(target);
				add(method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled(), event -> {
					try {
						bound.invoke(event);
					} catch (RuntimeException | Error e) {
						throw e;
					} catch (Throwable e) {
						throw new IllegalStateException(e);
					}
				});
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
		add(eventType, priority, receiveCanceled, event -> listener.accept((T) event));
	}

	private void add(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
		listeners.add(new Listener(type, priority, receiveCanceled, call, order++));
		listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
	}

	@Override
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		for (Listener listener : snapshot) {
			if (!listener.type.isInstance(event) || event.isCanceled() && !listener.receiveCanceled)
				continue;
			listener.call.accept(event);
		}
		return event.isCancelable() && event.isCanceled();
	}

	@Override
	public String toString() {
		return name + " bus";
	}

	/**
	 * Strips the IllegalStateException wrappers put around a listener's checked exceptions, so the
	 * console reports the listener's own exception.
	 */
	static Throwable unwrap(Throwable e) {
		while ((e instanceof InvocationTargetException || e instanceof IllegalStateException) && e.getCause() != null)
			e = e.getCause();
		return e;
	}
}
