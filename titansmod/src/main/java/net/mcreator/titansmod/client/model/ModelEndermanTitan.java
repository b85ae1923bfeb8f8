package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder enderman, large in itself: drawn at 12 times, as the enderman titan's hitbox table (about 118 blocks tall) has it.
 */
public class ModelEndermanTitan<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modelendermantitan"), "main");

	public ModelEndermanTitan(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{21, 89, 11}, new float[]{28, 41, 15}, new float[]{28, 28, 28});
	}
}
