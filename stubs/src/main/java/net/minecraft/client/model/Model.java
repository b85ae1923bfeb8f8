package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: Model, something drawn with a render type made from its texture. */
public abstract class Model {
	private final Function<ResourceLocation, RenderType> renderType;

	protected Model(Function<ResourceLocation, RenderType> renderType) {
		this.renderType = renderType;
	}

	/** renderType */
	public RenderType m_103119_(ResourceLocation texture) {
		return renderType.apply(texture);
	}

	/** renderToBuffer */
	public abstract void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a);
}
