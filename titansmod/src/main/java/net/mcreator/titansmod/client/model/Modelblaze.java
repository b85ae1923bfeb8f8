package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder blaze: drawn at 55 times, as the blaze titan's hitbox table (about 86 blocks tall) has it.
 */
public class Modelblaze<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modelblaze"), "main");

	public Modelblaze(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{8, 9, 8}, new float[]{12, 8, 12}, new float[]{8, 8, 8});
	}
}
