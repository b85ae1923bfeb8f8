package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Stand-in for the game's API: MultiBufferSource, a buffer to draw into for each render type. */
public interface MultiBufferSource {

	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);
}
