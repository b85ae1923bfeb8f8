package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/** Stand-in for the game's API: VertexConsumer. The stand-in makes no vertices: it is told which cubes a model part draws, and prints them. */
public interface VertexConsumer {
	/** Host-only: a model part of the layer draws its cubes (with its children's) at the transform. */
	void cubes(String layer, Matrix4f pose, int count);
}
