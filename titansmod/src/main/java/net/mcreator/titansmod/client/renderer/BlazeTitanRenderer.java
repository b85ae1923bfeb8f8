/*
 * Draws BlazeTitanEntity with a Modelblaze built from its LAYER_LOCATION and one fixed texture.
 * Before drawing, the m_7546_ override applies a factor of 55 on all three axes.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.titansmod.client.model.Modelblaze;
import net.mcreator.titansmod.entity.BlazeTitanEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BlazeTitanRenderer extends MobRenderer<BlazeTitanEntity, Modelblaze<BlazeTitanEntity>> {

    public BlazeTitanRenderer(EntityRendererProvider.Context context) {
        // The third argument, 0.5f, goes to MobRenderer's constructor as the shadow radius.
        super(context, new Modelblaze<>(context.m_174023_(Modelblaze.LAYER_LOCATION)), 0.5f);
    }

    @Override
    protected void m_7546_(BlazeTitanEntity entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(55.0f, 55.0f, 55.0f);
    }

    @Override
    public ResourceLocation m_5478_(BlazeTitanEntity entity) {
        // A new ResourceLocation is built on every call from the fixed titansmod blaze texture
        // path. The entity argument is ignored, so every blaze titan shares one texture.
        return new ResourceLocation("titansmod:textures/entities/blaze.png");
    }
}
