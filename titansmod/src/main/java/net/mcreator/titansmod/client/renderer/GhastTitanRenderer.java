/*
 * Draws the ghast titan with the vanilla ghast model, baked from a ModelLayers layer.
 * TitanRenderer scales it 60 times on every axis and textures it from
 * titansmod:textures/entities/titanghasttxt.png.
 */
package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.GhastModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.GhastTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The ghast model, scale and texture of the ghast morph (GhastTitanMorphRenderer).
 */
public class GhastTitanRenderer extends TitanRenderer<GhastTitanEntity, GhastModel<GhastTitanEntity>> {
    public GhastTitanRenderer(EntityRendererProvider.Context context) {
        // The texture name is only the file's base name; TitanRenderer adds the folder and the
        // .png suffix.
        super(context, new GhastModel<>(context.m_174023_(ModelLayers.f_171150_)), 60.0f, "titanghasttxt");
    }
}
