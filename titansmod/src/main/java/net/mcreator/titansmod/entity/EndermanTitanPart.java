package net.mcreator.titansmod.entity;

/**
 * Hit-box stand-in for one part of {@link EndermanTitanEntity}.
 */
public final class EndermanTitanPart extends TitanPart<EndermanTitanEntity> {

    /**
     * Adds nothing to TitanPart. It only fixes the parent type to EndermanTitanEntity.
     */
    public EndermanTitanPart(EndermanTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
