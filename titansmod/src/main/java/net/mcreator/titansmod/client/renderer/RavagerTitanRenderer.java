/*
 * Renders the ravager titan entity through the standard mob renderer, using the mod's ravager
 * model and texture, enlarged 28 times.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.titansmod.client.model.ModelTitanRavager;
import net.mcreator.titansmod.entity.RavagerTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RavagerTitanRenderer extends MobRenderer<RavagerTitanEntity, ModelTitanRavager<RavagerTitanEntity>> {
    public RavagerTitanRenderer(EntityRendererProvider.Context context) {
        // The model comes from its own layer location; the last argument, 1.0f, is the shadow
        // radius passed to the mob renderer.
        super(context, new ModelTitanRavager<>(context.m_174023_(ModelTitanRavager.LAYER_LOCATION)), 1.0f);
    }

    /**
     * Applied on every render call, so the entity always appears at 28 times the model's size.
     */
    @Override
    protected void m_7546_(RavagerTitanEntity entity, PoseStack poseStack, float partialTick) {
        // 28x scale
        poseStack.m_85841_(28.0F, 28.0F, 28.0F);
    }

    @Override
    public ResourceLocation m_5478_(RavagerTitanEntity entity) {
        return new ResourceLocation("titansmod:textures/entities/ravager.png");
    }
}
