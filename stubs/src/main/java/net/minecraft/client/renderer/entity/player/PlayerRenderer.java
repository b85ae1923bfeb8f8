package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import standin.Host;

/** Stand-in for the game's API: PlayerRenderer, the vanilla player renderer, which Forge's RenderPlayerEvent.Pre can cancel. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER)), 0.5F);
	}

	@Override
	public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		// Unlike the game's, this stub prints a line when the event is canceled and posts no
		// RenderPlayerEvent.Post after drawing.
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffer, light))) {
			Host.out().println("    RenderPlayerEvent.Pre canceled: the player model is not drawn");
			return;
		}
		super.m_7392_(player, yaw, partialTick, poseStack, buffer, light);
	}

	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return player.m_108560_();
	}
}
