package net.minecraft.client.renderer.block;

/** Stand-in for the game's API: BlockRenderDispatcher. */
public class BlockRenderDispatcher {
}
