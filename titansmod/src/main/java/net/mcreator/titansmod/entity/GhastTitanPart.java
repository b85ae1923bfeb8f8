/*
 * Hitbox part type for GhastTitanEntity that passes its parent, name and damage multiplier
 * straight to TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class GhastTitanPart extends TitanPart<GhastTitanEntity> {

	public GhastTitanPart(GhastTitanEntity parent, String name, float damageMultiplier) {
		super(parent, name, damageMultiplier);
	}
}
