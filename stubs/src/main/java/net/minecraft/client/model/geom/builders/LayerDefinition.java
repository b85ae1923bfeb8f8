package net.minecraft.client.model.geom.builders;

/** Stand-in for the game's API: LayerDefinition. */
public class LayerDefinition {
}
