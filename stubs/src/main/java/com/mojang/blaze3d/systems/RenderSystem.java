/*
 * Records the drawing state in static fields and makes no OpenGL calls, unlike the game's
 * RenderSystem, which sets the GL state and checks that it runs on the render thread.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.Locale;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

/** Stand-in for the game's API: RenderSystem. It keeps the drawing state; GuiGraphics prints the state with what it draws. */
public class RenderSystem {
	private static boolean blend;
	private static boolean depthTest = true;
	private static boolean depthMask = true;
	private static String blendFunc = "default";
	private static ShaderInstance shader;
	private static final float[] shaderColor = { 1.0F, 1.0F, 1.0F, 1.0F };

	public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
		blendFunc = srcColor + "/" + dstColor + "," + srcAlpha + "/" + dstAlpha;
	}

	public static void defaultBlendFunc() {
		blendFunc = "default";
	}

	public static void depthMask(boolean mask) {
		depthMask = mask;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}

	public static void setShader(Supplier<ShaderInstance> supplier) {
		shader = supplier.get();
	}

	public static void setShaderColor(float r, float g, float b, float a) {
		shaderColor[0] = r;
		shaderColor[1] = g;
		shaderColor[2] = b;
		shaderColor[3] = a;
	}

	/** Host-only: the state a draw is made with, in words. */
	public static String state() {
		return String.format(Locale.ROOT, "shader %s, color %.2f %.2f %.2f %.2f, blend %s, depth test %s, depth write %s", shader, shaderColor[0], shaderColor[1], shaderColor[2],
				shaderColor[3], blend ? blendFunc : "off", depthTest ? "on" : "off", depthMask ? "on" : "off");
	}
}
