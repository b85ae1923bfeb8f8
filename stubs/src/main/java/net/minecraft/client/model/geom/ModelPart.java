package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** Stand-in for the game's API: ModelPart, a part of a baked model with its cubes and child parts. */
public class ModelPart {
	private final int cubes;
	private final Map<String, ModelPart> children;
	private String layer = "";
	/** x, y, z: where the part sits in its parent, in model pixels */
	public float f_104200_;
	public float f_104201_;
	public float f_104202_;
	/** xRot */
	public float f_104203_;
	/** yRot */
	public float f_104204_;
	/** zRot */
	public float f_104205_;
	/** visible */
	public boolean f_104207_ = true;

	public ModelPart(int cubes, Map<String, ModelPart> children, PartPose pose) {
		this.cubes = cubes;
		this.children = children;
		this.f_104200_ = pose.x;
		this.f_104201_ = pose.y;
		this.f_104202_ = pose.z;
	}

	/** Host-only: names the layer this part was baked from, on it and its children. */
	public ModelPart named(String layer) {
		this.layer = layer;
		children.values().forEach(child -> child.named(layer));
		return this;
	}

	/** getChild */
	public ModelPart m_171324_(String name) {
		ModelPart child = children.get(name);
		if (child == null)
			throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** render: the visible cubes of this part and its children, at this part's place and turn. */
	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!f_104207_)
			return;
		poseStack.m_85836_();
		poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
		poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
		consumer.cubes(layer, poseStack.pose(), visibleCubes());
		poseStack.m_85849_();
	}

	private int visibleCubes() {
		int count = cubes;
		for (ModelPart child : children.values())
			if (child.f_104207_)
				count += child.visibleCubes();
		return count;
	}
}
