package net.minecraft.client.model.geom;

/** Stand-in for the game's API: EntityModelSet. */
public class EntityModelSet {
}
