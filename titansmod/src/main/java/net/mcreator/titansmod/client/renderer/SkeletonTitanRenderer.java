package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.client.model.ModelSkeletonTitan;
import net.mcreator.titansmod.entity.SkeletonTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The model TitansmodModModels registers for the skeleton titan, with the texture of the skeleton morph (SkeletonTitanMorphRenderer), at the titan's own scale (90).
 */
public class SkeletonTitanRenderer extends TitanRenderer<SkeletonTitanEntity, ModelSkeletonTitan<SkeletonTitanEntity>> {
    public SkeletonTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new ModelSkeletonTitan<>(context.m_174023_(ModelSkeletonTitan.LAYER_LOCATION)), 90.0f, "skeleton_titan");
    }
}
