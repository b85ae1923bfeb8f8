package com.mojang.blaze3d.platform;

/** Stand-in for the game's API: GlStateManager. */
public class GlStateManager {

	public enum DestFactor {
		ONE_MINUS_SRC_ALPHA, ZERO;
	}

	public enum SourceFactor {
		ONE, SRC_ALPHA;
	}
}
