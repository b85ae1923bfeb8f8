package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: RenderType. */
public abstract class RenderType {

	/** entityTranslucent [outside] */
	public static RenderType m_110473_(ResourceLocation p0) {
		return null;
	}

	/** eyes [outside] */
	public static RenderType m_110488_(ResourceLocation p0) {
		return null;
	}
}
