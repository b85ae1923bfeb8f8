package net.minecraft.client.renderer;

/** Stand-in for the game's API: ShaderInstance. */
public class ShaderInstance {
}
