package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

/** Stand-in for the game's API: PoseStack. */
public class PoseStack {

	/** mulPose [outside] */
	public void m_252781_(Quaternionf p0) {
	}

	/** pushPose [outside] */
	public void m_85836_() {
	}

	/** translate [outside] */
	public void m_85837_(double p0, double p1, double p2) {
	}

	/** scale [outside] */
	public void m_85841_(float p0, float p1, float p2) {
	}

	/** popPose [outside] */
	public void m_85849_() {
	}
}
