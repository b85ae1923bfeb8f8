package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.client.model.Modelzombie;
import net.mcreator.titansmod.entity.DrownedTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The zombie titan's model (the drowned morph's DrownedModel only takes zombies), with the scale and texture of the drowned morph (DrownedTitanMorphRenderer).
 */
public class DrownedTitanRenderer extends TitanRenderer<DrownedTitanEntity, Modelzombie<DrownedTitanEntity>> {
    public DrownedTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new Modelzombie<>(context.m_174023_(Modelzombie.LAYER_LOCATION)), 60.0f, "drowned");
    }
}
