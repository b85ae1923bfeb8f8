/*
 * Ties the generic TitanPart base to the silverfish Titan, passing parent, name and damage
 * multiplier on unchanged.
 */
package net.mcreator.titansmod.entity;

/**
 * Hitbox part for {@link SilverfishTitanEntity}.
 */
public final class SilverfishTitanPart extends TitanPart<SilverfishTitanEntity> {
    public SilverfishTitanPart(SilverfishTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
