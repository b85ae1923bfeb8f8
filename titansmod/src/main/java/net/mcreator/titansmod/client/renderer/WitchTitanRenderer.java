/*
 * Draws the witch titan with the vanilla witch model, baked from a ModelLayers layer.
 * TitanRenderer scales it 55 times on every axis and textures it from
 * titansmod:textures/entities/witchtxt.png.
 */
package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.WitchTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The witch model, scale and texture of the witch morph (WitchTitanMorphRenderer).
 */
public class WitchTitanRenderer extends TitanRenderer<WitchTitanEntity, WitchModel<WitchTitanEntity>> {
    public WitchTitanRenderer(EntityRendererProvider.Context context) {
        // The texture name is only the file's base name; TitanRenderer adds the folder and the
        // .png suffix.
        super(context, new WitchModel<>(context.m_174023_(ModelLayers.f_171213_)), 55.0f, "witchtxt");
    }
}
