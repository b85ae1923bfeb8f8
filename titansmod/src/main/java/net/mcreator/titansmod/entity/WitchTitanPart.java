/*
 * Concrete hitbox part for the witch titan; passes parent, name and damage multiplier to
 * TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class WitchTitanPart extends TitanPart<WitchTitanEntity> {
    public WitchTitanPart(WitchTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
