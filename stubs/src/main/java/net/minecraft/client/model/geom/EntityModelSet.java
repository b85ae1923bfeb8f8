package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Stand-in for the game's API: EntityModelSet, the model layers a client bakes models from: the ones the
 * mods registered, and the vanilla ones, which the stand-in gives one placeholder body (head, hat, body).
 */
public class EntityModelSet {
	private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> MOD_LAYERS = new HashMap<>();

	/** Host-only: a mod's layer, as Forge's RegisterLayerDefinitions adds it. */
	public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
		MOD_LAYERS.put(location, definition);
	}

	/** bakeLayer */
	public ModelPart m_171103_(ModelLayerLocation location) {
		Supplier<LayerDefinition> definition = MOD_LAYERS.get(location);
		if (definition == null && !location.model().m_135827_().equals("minecraft"))
			throw new IllegalArgumentException("No model for layer " + location);
		return (definition == null ? vanilla() : definition.get()).m_171564_().named(location.toString());
	}

	private static LayerDefinition vanilla() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		for (String part : new String[] { "head", "hat", "body" })
			root.m_171599_(part, CubeListBuilder.m_171558_().m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}
}
