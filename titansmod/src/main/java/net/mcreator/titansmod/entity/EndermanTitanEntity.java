package net.mcreator.titansmod.entity;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * Titan with its parts from TitanHitboxLayouts.ENDERMAN. It has the titans' shared goals and melee
 * attack, and no attacks of its own.
 */
public class EndermanTitanEntity extends PlainTitanEntity {

    public EndermanTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.ENDERMAN_TITAN.get(), world);
    }

    public EndermanTitanEntity(EntityType<EndermanTitanEntity> type, Level world) {
        // The 0.4 x 4.0 base becomes 12 x 120, the height of the ENDERMAN parts (118 tall, 31
        // wide with the arms).
        super(type, world, TitanHitboxLayouts.ENDERMAN, EndermanTitanPart[]::new, (titan, name, damageMultiplier) -> new EndermanTitanPart((EndermanTitanEntity) titan, name, damageMultiplier),
                30f, 1700, "enderman");
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createAttributes(0.4, 26000.0, 25.0, 30.0);
    }
}
