package net.minecraft.client.model.geom.builders;

/** Stand-in for the game's API: CubeDeformation, how far a cube is grown on each side. */
public class CubeDeformation {
	public CubeDeformation(float grow) {
	}
}
