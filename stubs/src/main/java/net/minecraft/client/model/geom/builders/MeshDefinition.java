package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

/** Stand-in for the game's API: MeshDefinition, the parts of a model layer. */
public class MeshDefinition {
	private final PartDefinition root = new PartDefinition(0, PartPose.m_171419_(0.0F, 0.0F, 0.0F));

	/** getRoot */
	public PartDefinition m_171576_() {
		return root;
	}
}
