package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.entity.RavagerTitanVFXEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing of its own: the VFX entity only carries the ravager titan's effects. Like the game's
 * no-op renderer, it names the block atlas as its texture.
 */
public class RavagerTitanVFXRenderer extends EntityRenderer<RavagerTitanVFXEntity> {
    public RavagerTitanVFXRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(RavagerTitanVFXEntity entity) {
        return new ResourceLocation("textures/atlas/blocks.png");
    }
}
