package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.client.model.ModelEndermanTitan;
import net.mcreator.titansmod.entity.EndermanTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The model and texture of the enderman morph (EndermanTitanMorphRenderer), at the titan's own scale (30).
 */
public class EndermanTitanRenderer extends TitanRenderer<EndermanTitanEntity, ModelEndermanTitan<EndermanTitanEntity>> {
    public EndermanTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new ModelEndermanTitan<>(context.m_174023_(ModelEndermanTitan.LAYER_LOCATION)), 30.0f, "enderman");
    }
}
