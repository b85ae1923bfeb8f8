package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the game's API: PoseStack, a stack of transforms (position matrices only: no lighting normals here). */
public class PoseStack {
	private final Deque<Matrix4f> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Matrix4f());
	}

	/** Host-only: the current transform (the game's last().pose()). */
	public Matrix4f pose() {
		return poses.peek();
	}

	/** mulPose */
	public void m_252781_(Quaternionf rotation) {
		poses.peek().rotate(rotation);
	}

	/** pushPose */
	public void m_85836_() {
		poses.push(new Matrix4f(poses.peek()));
	}

	/** translate */
	public void m_85837_(double x, double y, double z) {
		poses.peek().translate((float) x, (float) y, (float) z);
	}

	/** scale */
	public void m_85841_(float x, float y, float z) {
		poses.peek().scale(x, y, z);
	}

	/** popPose */
	public void m_85849_() {
		poses.pop();
	}
}
