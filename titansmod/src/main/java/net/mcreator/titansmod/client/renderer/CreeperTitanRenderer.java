/*
 * Draws the creeper titan with the vanilla creeper model, baked from a ModelLayers layer.
 * TitanRenderer scales it 50 times on every axis and textures it from
 * titansmod:textures/entities/creepertxt.png.
 */
package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.CreeperTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The creeper model, scale and texture of the creeper morph (CreeperTitanMorphRenderer).
 */
public class CreeperTitanRenderer extends TitanRenderer<CreeperTitanEntity, CreeperModel<CreeperTitanEntity>> {
    public CreeperTitanRenderer(EntityRendererProvider.Context context) {
        // The texture name is only the file's base name; TitanRenderer adds the folder and the
        // .png suffix.
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 50.0f, "creepertxt");
    }
}
