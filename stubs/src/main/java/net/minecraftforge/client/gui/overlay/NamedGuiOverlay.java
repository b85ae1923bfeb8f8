package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: NamedGuiOverlay. */
public class NamedGuiOverlay {

	/** record accessor [outside] */
	public ResourceLocation id() {
		return null;
	}
}
