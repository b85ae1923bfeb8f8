package net.minecraftforge.eventbus.api;

/** Stand-in for the game's API: Forge's base event, with cancellation as Forge has it. */
public class Event {
	private boolean canceled;

	public boolean isCancelable() {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass())
			if (type.isAnnotationPresent(Cancelable.class))
				return true;
		return false;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
		canceled = cancel;
	}
}
