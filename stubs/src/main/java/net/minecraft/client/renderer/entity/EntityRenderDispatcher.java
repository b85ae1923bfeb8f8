package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

/** Stand-in for the game's API: EntityRenderDispatcher. */
public class EntityRenderDispatcher {

	/** getItemInHandRenderer [outside] */
	public ItemInHandRenderer m_234586_() {
		return null;
	}
}
