package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

/** Stand-in for the game's API: RenderSystem. */
public class RenderSystem {

	/** [outside] */
	public static void blendFuncSeparate(GlStateManager.SourceFactor p0, GlStateManager.DestFactor p1, GlStateManager.SourceFactor p2, GlStateManager.DestFactor p3) {
	}

	/** [outside] */
	public static void defaultBlendFunc() {
	}

	/** [outside] */
	public static void depthMask(boolean p0) {
	}

	/** [outside] */
	public static void disableBlend() {
	}

	/** [outside] */
	public static void disableDepthTest() {
	}

	/** [outside] */
	public static void enableBlend() {
	}

	/** [outside] */
	public static void enableDepthTest() {
	}

	/** [outside] */
	public static void setShader(Supplier<ShaderInstance> p0) {
	}

	/** [outside] */
	public static void setShaderColor(float p0, float p1, float p2, float p3) {
	}
}
