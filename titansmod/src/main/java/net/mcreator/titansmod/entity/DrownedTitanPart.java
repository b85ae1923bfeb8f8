package net.mcreator.titansmod.entity;

/**
 * Hit-box stand-in for one part of {@link DrownedTitanEntity}.
 */
public final class DrownedTitanPart extends TitanPart<DrownedTitanEntity> {

    /**
     * Adds nothing to TitanPart. It only fixes the parent type to DrownedTitanEntity.
     */
    public DrownedTitanPart(DrownedTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
