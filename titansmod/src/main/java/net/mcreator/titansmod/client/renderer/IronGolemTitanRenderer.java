package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.client.model.Modeliron_golemTitan;
import net.mcreator.titansmod.entity.IronGolemTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The model TitansmodModModels registers for the iron golem titan, at the scale its hitbox table fits.
 */
public class IronGolemTitanRenderer extends TitanRenderer<IronGolemTitanEntity, Modeliron_golemTitan<IronGolemTitanEntity>> {
    public IronGolemTitanRenderer(EntityRendererProvider.Context context) {
        super(context, new Modeliron_golemTitan<>(context.m_174023_(Modeliron_golemTitan.LAYER_LOCATION)), 50.0f, "iron_golem");
    }
}
