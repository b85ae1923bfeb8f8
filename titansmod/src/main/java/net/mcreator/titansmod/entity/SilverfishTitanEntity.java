package net.mcreator.titansmod.entity;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * Titan with its parts from TitanHitboxLayouts.SILVERFISH. It has the titans' shared goals and melee
 * attack, and no attacks of its own.
 */
public class SilverfishTitanEntity extends PlainTitanEntity {

    public SilverfishTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.SILVERFISH_TITAN.get(), world);
    }

    public SilverfishTitanEntity(EntityType<SilverfishTitanEntity> type, Level world) {
        // The 0.4 x 0.3 base becomes 24 x 18, the cross-section of the SILVERFISH parts (27 wide,
        // 18.25 tall). The 71-block length from head to tail lies mostly outside the box.
        super(type, world, TitanHitboxLayouts.SILVERFISH, SilverfishTitanPart[]::new, (titan, name, damageMultiplier) -> new SilverfishTitanPart((SilverfishTitanEntity) titan, name, damageMultiplier),
                60f, 1400, "silverfish");
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createAttributes(0.4, 20000.0, 20.0, 20.0);
    }
}
