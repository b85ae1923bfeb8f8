package com.mojang.blaze3d.vertex;

/** Stand-in for the game's API: VertexConsumer. */
public interface VertexConsumer {
}
