/*
 * Skeleton Titan part; passes parent, name and damage multiplier unchanged to TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class SkeletonTitanPart extends TitanPart<SkeletonTitanEntity> {
    public SkeletonTitanPart(SkeletonTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
