/*
 * Binds TitanPart to IronGolemTitanEntity so each titan hitbox piece carries its typed parent.
 */
package net.mcreator.titansmod.entity;

public final class IronGolemTitanPart extends TitanPart<IronGolemTitanEntity> {

	public IronGolemTitanPart(IronGolemTitanEntity parent, String name, float damageMultiplier) {
		super(parent, name, damageMultiplier);
	}
}
