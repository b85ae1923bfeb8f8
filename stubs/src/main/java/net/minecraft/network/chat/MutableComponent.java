package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import standin.Language;

/** Stand-in for the game's API: chat text that can be styled. */
public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private Style style = Style.f_131099_;

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	/** withStyle */
	public MutableComponent m_130940_(ChatFormatting format) {
		style = style.m_131140_(format);
		return this;
	}

	/** withStyle */
	public MutableComponent m_130948_(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public String getString() {
		return translatable ? Language.get(text) : text;
	}

	@Override
	public String toString() {
		// The game's prints a debug form with contents and style; this stub prints only the text.
		return getString();
	}
}
