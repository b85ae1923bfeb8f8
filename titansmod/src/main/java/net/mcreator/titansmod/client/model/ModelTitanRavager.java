package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder ravager: drawn at 28 times, as the ravager titan's hitbox table (about 74 blocks tall) has it.
 */
public class ModelTitanRavager<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modeltitanravager"), "main");

	public ModelTitanRavager(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{16, 16, 29}, new float[]{14, 20, 29}, new float[]{16, 6, 16});
	}
}
