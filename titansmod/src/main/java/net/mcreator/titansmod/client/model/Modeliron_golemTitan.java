package net.mcreator.titansmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder iron golem: drawn at 50 times, as the iron golem titan's hitbox table (about 135 blocks tall) has it.
 */
public class Modeliron_golemTitan<T extends Entity> extends TitanModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("titansmod", "modeliron_golemtitan"), "main");

	public Modeliron_golemTitan(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(new float[]{15, 16, 6}, new float[]{18, 17, 11}, new float[]{9, 10, 10});
	}
}
