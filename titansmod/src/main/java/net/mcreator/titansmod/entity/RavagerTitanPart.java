/*
 * Binds TitanPart to RavagerTitanEntity, adding nothing beyond the typed parent.
 */
package net.mcreator.titansmod.entity;

public final class RavagerTitanPart extends TitanPart<RavagerTitanEntity> {

	public RavagerTitanPart(RavagerTitanEntity parent, String name, float damageMultiplier) {
		super(parent, name, damageMultiplier);
	}
}
