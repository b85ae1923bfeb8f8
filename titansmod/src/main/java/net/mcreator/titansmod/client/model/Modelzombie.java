package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder zombie: drawn at 40 times for the zombie titan and at 60 times for the drowned titan, as their hitbox tables (about 81 and 120 blocks tall) have it.
 */
public class Modelzombie<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modelzombie"), "main");

	public Modelzombie(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{8, 12, 4}, new float[]{8, 12, 4}, new float[]{8, 8, 8});
	}
}
