package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's API: the colour and boldness of chat text. */
public class Style {
	/** EMPTY */
	public static final Style f_131099_ = new Style(null, null);
	private final ChatFormatting color;
	private final Boolean bold;

	private Style(ChatFormatting color, Boolean bold) {
		this.color = color;
		this.bold = bold;
	}

	/** withBold */
	public Style m_131136_(Boolean bold) {
		return new Style(color, bold);
	}

	/** withColor */
	public Style m_131140_(ChatFormatting color) {
		return new Style(color, bold);
	}

	@Override
	public String toString() {
		return (color == null ? "" : color.name().toLowerCase(java.util.Locale.ROOT)) + (Boolean.TRUE.equals(bold) ? " bold" : "");
	}
}
