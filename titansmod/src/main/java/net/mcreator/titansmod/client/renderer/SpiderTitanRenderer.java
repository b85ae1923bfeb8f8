/*
 * Draws the spider titan with the vanilla spider model, baked from a ModelLayers layer.
 * TitanRenderer scales it 50 times on every axis and textures it from
 * titansmod:textures/entities/spidertxt.png.
 */
package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.SpiderTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The spider model, scale and texture of the spider morph (SpiderTitanMorphRenderer).
 */
public class SpiderTitanRenderer extends TitanRenderer<SpiderTitanEntity, SpiderModel<SpiderTitanEntity>> {
    public SpiderTitanRenderer(EntityRendererProvider.Context context) {
        // The texture name is only the file's base name; TitanRenderer adds the folder and the
        // .png suffix.
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 50.0f, "spidertxt");
    }
}
