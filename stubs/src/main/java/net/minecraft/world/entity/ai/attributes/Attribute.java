package net.minecraft.world.entity.ai.attributes;

/** Stand-in for the game's API: an entity attribute. */
public class Attribute {
}
