package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Stand-in for the game's API: RenderPlayerEvent. */
public abstract class RenderPlayerEvent extends PlayerEvent {
	protected RenderPlayerEvent(net.minecraft.world.entity.player.Player player) {
		super(player);
	}

	/** [outside] */
	public MultiBufferSource getMultiBufferSource() {
		return null;
	}

	/** [outside] */
	public int getPackedLight() {
		return 0;
	}

	/** [outside] */
	public float getPartialTick() {
		return 0.0F;
	}

	/** [outside] */
	public PoseStack getPoseStack() {
		return null;
	}

	public static class Pre extends RenderPlayerEvent {
		public Pre(net.minecraft.world.entity.player.Player player) {
			super(player);
		}
	}
}
