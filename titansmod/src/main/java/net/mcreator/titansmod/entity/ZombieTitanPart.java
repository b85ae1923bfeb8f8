/*
 * Concrete hitbox part for the zombie titan; passes parent, name and damage multiplier to
 * TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class ZombieTitanPart extends TitanPart<ZombieTitanEntity> {
    public ZombieTitanPart(ZombieTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
