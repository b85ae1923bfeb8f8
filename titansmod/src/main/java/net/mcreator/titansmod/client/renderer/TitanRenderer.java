/*
 * Holds one scale and one texture per renderer, both fixed at construction. Each frame the scale
 * is applied to the pose stack before the model draws, and the texture getter returns the stored
 * location.
 */
package net.mcreator.titansmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * Shared by the titan renderers made after BlazeTitanRenderer: the model drawn at one uniform scale
 * with the texture titansmod:textures/entities/&lt;name&gt;.png.
 */
public abstract class TitanRenderer<T extends Mob, M extends EntityModel<T>> extends MobRenderer<T, M> {
    private final float scale;
    private final ResourceLocation texture;

    protected TitanRenderer(EntityRendererProvider.Context context, M model, float scale, String textureName) {
        // 0.5 is the shadow radius. The scale below only changes the pose stack, not this value.
        super(context, model, 0.5f);
        this.scale = scale;
        // The location is built once here, so every frame reuses it. For example, "witchtxt" gives
        // titansmod:textures/entities/witchtxt.png.
        this.texture = new ResourceLocation("titansmod:textures/entities/" + textureName + ".png");
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        // All three axes get the same factor, so proportions are kept: at 50, a model part one
        // block tall is drawn 50 blocks tall.
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
