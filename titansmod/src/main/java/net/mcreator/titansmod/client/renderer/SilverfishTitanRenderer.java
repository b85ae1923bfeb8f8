package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.SilverfishModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.SilverfishTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The silverfish model of the silverfish morph (SilverfishTitanMorphRenderer), at the titan's own scale (60), with its own texture.
 */
public class SilverfishTitanRenderer extends TitanRenderer<SilverfishTitanEntity, SilverfishModel<SilverfishTitanEntity>> {
    public SilverfishTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new SilverfishModel<>(context.m_174023_(ModelLayers.f_171235_)), 60.0f, "silverfish");
    }
}
