package net.mcreator.titansmod.entity;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * Titan with its parts from TitanHitboxLayouts.SKELETON. It has the titans' shared goals and melee
 * attack, and no attacks of its own.
 */
public class SkeletonTitanEntity extends PlainTitanEntity {

    public SkeletonTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.SKELETON_TITAN.get(), world);
    }

    public SkeletonTitanEntity(EntityType<SkeletonTitanEntity> type, Level world) {
        // The 0.35 x 1.1 base becomes 31.5 x 99, about the extent of the SKELETON parts (39 wide,
        // 100.5 tall).
        super(type, world, TitanHitboxLayouts.SKELETON, SkeletonTitanPart[]::new, (titan, name, damageMultiplier) -> new SkeletonTitanPart((SkeletonTitanEntity) titan, name, damageMultiplier),
                90f, 1500, "skeleton");
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createAttributes(0.35, 22000.0, 20.0, 24.0);
    }
}
