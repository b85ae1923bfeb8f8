package net.minecraft.network.chat;

/** Stand-in for the game's API: chat text. */
public interface Component {
	/** The plain text, with translation keys looked up in the loaded language files. */
	String getString();

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	/** empty */
	static MutableComponent m_237119_() {
		return new MutableComponent("", false);
	}

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}
}
