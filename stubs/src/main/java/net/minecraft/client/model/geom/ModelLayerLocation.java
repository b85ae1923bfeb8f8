package net.minecraft.client.model.geom;

/** Stand-in for the game's API: ModelLayerLocation. */
public record ModelLayerLocation(net.minecraft.resources.ResourceLocation model, String layer) {
}
