package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: Model. */
public abstract class Model {

	/** renderType [outside] */
	public RenderType m_103119_(ResourceLocation p0) {
		return null;
	}

	/** renderToBuffer [outside] */
	public void m_7695_(PoseStack p0, VertexConsumer p1, int light, int overlay, float r, float g, float b, float a) {
	}
}
