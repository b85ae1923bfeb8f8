package net.mcreator.titansmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Shared by the titan models: a placeholder body of three boxes (legs, body, head) drawn from the
 * root, whose head follows the look. The titans' real geometry is art and is not part of the code.
 */
public abstract class TitanModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart root;
	private final ModelPart head;

	protected TitanModel(ModelPart root) {
		this.root = root;
		this.head = root.m_171324_("head");
	}

	/**
	 * The boxes stand one on another from the feet (model y 24) up, centred, each given as width,
	 * height and depth in model pixels; each turns about the middle of its bottom face.
	 */
	protected static LayerDefinition createLayer(float[] legs, float[] body, float[] head) {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		float bottom = 24.0F;
		String[] names = {"legs", "body", "head"};
		float[][] boxes = {legs, body, head};
		for (int i = 0; i < boxes.length; i++) {
			float[] box = boxes[i];
			partdefinition.m_171599_(names[i], CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-box[0] / 2, -box[1], -box[2] / 2, box[0], box[1], box[2], new CubeDeformation(0.0F)),
					PartPose.m_171419_(0.0F, bottom, 0.0F));
			bottom -= box[1];
		}
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
