package net.minecraft.client.model.geom;

/** Stand-in for the game's API: PartPose, where a model part sits (in model pixels) and how it is turned (radians). */
public class PartPose {
	final float x;
	final float y;
	final float z;

	private PartPose(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** offset */
	public static PartPose m_171419_(float x, float y, float z) {
		return new PartPose(x, y, z);
	}
}
