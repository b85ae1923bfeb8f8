/*
 * Slime Titan part; passes parent, name and damage multiplier unchanged to TitanPart.
 */
package net.mcreator.titansmod.entity;

public final class SlimeTitanPart extends TitanPart<SlimeTitanEntity> {
    public SlimeTitanPart(SlimeTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
