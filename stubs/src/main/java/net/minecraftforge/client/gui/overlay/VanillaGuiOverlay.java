package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: VanillaGuiOverlay. */
public enum VanillaGuiOverlay {
	AIR_LEVEL, ARMOR_LEVEL, FOOD_LEVEL, PLAYER_HEALTH;

	/** [outside] */
	public ResourceLocation id() {
		return null;
	}
}
