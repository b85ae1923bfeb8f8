package net.mcreator.titansmod.entity;

// Entité partie du corps de Creeper Titan pour la hitbox personnalisée
public final class CreeperTitanPart extends TitanPart<CreeperTitanEntity> {
    /**
     * Hitbox piece bound to its parent Creeper Titan; name and damage multiplier go straight to TitanPart.
     */
    public CreeperTitanPart(CreeperTitanEntity parent, String name, float damageMultiplier) {
        super(parent, name, damageMultiplier);
    }
}
