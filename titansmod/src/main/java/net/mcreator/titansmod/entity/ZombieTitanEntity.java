package net.mcreator.titansmod.entity;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * Titan with its parts from TitanHitboxLayouts.ZOMBIE. It has the titans' shared goals and melee
 * attack, and no attacks of its own.
 */
public class ZombieTitanEntity extends PlainTitanEntity {

    public ZombieTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.ZOMBIE_TITAN.get(), world);
    }

    public ZombieTitanEntity(EntityType<ZombieTitanEntity> type, Level world) {
        // The 0.6 x 1.1 base becomes 42 x 77, about the extent of the ZOMBIE parts (41 wide, 81
        // tall).
        super(type, world, TitanHitboxLayouts.ZOMBIE, ZombieTitanPart[]::new, (titan, name, damageMultiplier) -> new ZombieTitanPart((ZombieTitanEntity) titan, name, damageMultiplier),
                70f, 1500, "zombie");
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createAttributes(0.3, 24000.0, 25.0, 26.0);
    }
}
