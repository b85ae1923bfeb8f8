package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder skeleton: drawn at 50 times, as the skeleton titan's hitbox table (about 100 blocks tall) has it.
 */
public class ModelSkeletonTitan<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modelskeletontitan"), "main");

	public ModelSkeletonTitan(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{4, 12, 2}, new float[]{8, 12, 4}, new float[]{8, 8, 8});
	}
}
