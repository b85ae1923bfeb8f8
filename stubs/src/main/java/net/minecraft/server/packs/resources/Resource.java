package net.minecraft.server.packs.resources;

/** Stand-in for the game's API: Resource. */
public class Resource {
}
