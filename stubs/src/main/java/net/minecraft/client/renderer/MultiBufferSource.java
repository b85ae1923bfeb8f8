package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Stand-in for the game's API: MultiBufferSource. */
public interface MultiBufferSource {

	/** getBuffer [outside] */
	VertexConsumer m_6299_(RenderType p0);
}
