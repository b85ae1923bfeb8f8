package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.SlimeTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The slime model, scale and texture of the slime morph (SlimeTitanMorphRenderer), without its outer layer.
 */
public class SlimeTitanRenderer extends TitanRenderer<SlimeTitanEntity, SlimeModel<SlimeTitanEntity>> {
    public SlimeTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 50.0f, "slime");
    }
}
