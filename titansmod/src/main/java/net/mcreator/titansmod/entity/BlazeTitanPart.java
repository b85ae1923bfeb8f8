package net.mcreator.titansmod.entity;

// Entité partie du corps de Blaze Titan pour la hitbox personnalisée
public final class BlazeTitanPart extends TitanPart<BlazeTitanEntity> {

    /**
     * Hitbox piece bound to its parent Blaze Titan; name and damage multiplier go straight to TitanPart.
     */
    public BlazeTitanPart(BlazeTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }

}
