/*
 * Spider Titan part; passes parent, name and damage multiplier unchanged to TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class SpiderTitanPart extends TitanPart<SpiderTitanEntity> {
    public SpiderTitanPart(SpiderTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
