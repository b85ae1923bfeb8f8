package net.mcreator.titansmod.client.renderer;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.mcreator.titansmod.entity.SlimeTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The slime model and texture of the slime morph (SlimeTitanMorphRenderer), without its outer layer, drawn as tall as
 * the titan's hitbox parts (42.5 blocks): the model's cube is half a block, so 85.
 */
public class SlimeTitanRenderer extends TitanRenderer<SlimeTitanEntity, SlimeModel<SlimeTitanEntity>> {
    public SlimeTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 85.0f, "slime");
    }
}
