package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for the game's API: HierarchicalModel, a model drawn as one tree of parts from its root. The
 * stand-in's vanilla models all are (the game's humanoid models are lists of parts instead), and, their
 * geometry being art, none turns its parts when posed.
 */
public abstract class HierarchicalModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart root;

	protected HierarchicalModel(ModelPart root) {
		this.root = root;
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		root.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
	}
}
