package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: EntityRenderer. */
public abstract class EntityRenderer<T extends Entity> {

	/** getTextureLocation (abstract) */
	public ResourceLocation m_5478_(T entity) {
		return null;
	}
}
