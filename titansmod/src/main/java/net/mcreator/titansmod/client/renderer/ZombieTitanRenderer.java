package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.client.model.Modelzombie;
import net.mcreator.titansmod.entity.ZombieTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The model TitansmodModModels registers for the zombie titan, with the texture of the zombie morph (ZombieTitanMorphRenderer), at the titan's own scale (70).
 */
public class ZombieTitanRenderer extends TitanRenderer<ZombieTitanEntity, Modelzombie<ZombieTitanEntity>> {
    public ZombieTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new Modelzombie<>(context.m_174023_(Modelzombie.LAYER_LOCATION)), 70.0f, "zombie_titan");
    }
}
