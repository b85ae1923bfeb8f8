package net.minecraft.client.model.geom;

/** Stand-in for the game's API: ModelPart. */
public class ModelPart {
	/** visible [outside] */
	public boolean f_104207_;
}
