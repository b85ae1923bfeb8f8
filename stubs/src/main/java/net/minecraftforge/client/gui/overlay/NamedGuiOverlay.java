package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: NamedGuiOverlay, a GUI overlay by its id (the stand-in's vanilla overlays draw themselves). */
public record NamedGuiOverlay(ResourceLocation id) {
}
