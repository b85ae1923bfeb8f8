package net.minecraft.client.model.geom.builders;

/** Stand-in for the game's API: CubeListBuilder, the cubes of a part (counted: their size and texture place make pixels only). */
public class CubeListBuilder {
	int cubes;

	/** create */
	public static CubeListBuilder m_171558_() {
		return new CubeListBuilder();
	}

	/** texOffs */
	public CubeListBuilder m_171514_(int u, int v) {
		return this;
	}

	/** addBox */
	public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
		cubes++;
		return this;
	}
}
