package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's API: a reference to a registered value. */
public interface Holder<T> {
	/** value */
	T m_203334_();

	/** is */
	boolean m_203565_(ResourceKey<T> key);

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T m_203334_() {
			return value;
		}

		@Override
		public boolean m_203565_(ResourceKey<T> other) {
			return key == other;
		}
	}
}
