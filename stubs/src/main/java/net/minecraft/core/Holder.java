package net.minecraft.core;

/** Stand-in for the game's API: a reference to a registered value. */
public interface Holder<T> {
	/** value */
	T m_203334_();

	static <T> Holder<T> m_205709_(T value) {
		return new Reference<>(value);
	}

	class Reference<T> implements Holder<T> {
		private final T value;

		public Reference(T value) {
			this.value = value;
		}

		@Override
		public T m_203334_() {
			return value;
		}
	}
}
