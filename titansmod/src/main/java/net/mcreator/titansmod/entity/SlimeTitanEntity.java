package net.mcreator.titansmod.entity;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * Titan with its parts from TitanHitboxLayouts.SLIME. It has the titans' shared goals and melee
 * attack, and no attacks of its own.
 */
public class SlimeTitanEntity extends PlainTitanEntity {

    public SlimeTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.SLIME_TITAN.get(), world);
    }

    public SlimeTitanEntity(EntityType<SlimeTitanEntity> type, Level world) {
        // The 0.6 x 1.0 base becomes 30 x 50, about the extent of the SLIME parts (35 wide without
        // the side masses, 42.5 tall).
        super(type, world, TitanHitboxLayouts.SLIME, SlimeTitanPart[]::new, (titan, name, damageMultiplier) -> new SlimeTitanPart((SlimeTitanEntity) titan, name, damageMultiplier),
                50f, 1400, "slime");
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createAttributes(0.3, 22000.0, 20.0, 24.0);
    }
}
