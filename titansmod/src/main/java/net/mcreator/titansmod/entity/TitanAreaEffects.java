package net.mcreator.titansmod.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Shared targeting rules for abilities that affect living entities inside an AABB. */
public final class TitanAreaEffects {
    private TitanAreaEffects() {}

    /**
     * Players count only while MorphTitanHitboxes.isActive holds for them.
     */
    public static boolean isTitanTarget(LivingEntity entity) {
        return TitanCombatOwnership.isTitan(entity)
                || entity instanceof Player player && MorphTitanHitboxes.isActive(player);
    }

    /**
     * Returns ordinary living entities plus Titan parent entities whose physical hitbox
     * intersects the area. This keeps normal hit-all behaviour while adding Titans.
     */
    public static List<LivingEntity> includeTitanParts(Level level,
            List<LivingEntity> ordinaryTargets, AABB area) {
        // Copies the list so the caller's list is never changed; contains() keeps each entity at
        // most once.
        List<LivingEntity> targets = new ArrayList<>(ordinaryTargets);
        for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(level, area,
                TitanAreaEffects::isTitanTarget))
            if (!targets.contains(entity)) targets.add(entity);

        return targets;
    }

    /** Harmful effects are protected; beneficial power-ups may still work normally. */
    public static boolean protectsOwnHarmfulEffect(Entity attacker,
            LivingEntity target, MobEffect effect) {
        // Only HARMFUL effects are blocked, and only when the attacker's ownership chain leads
        // back to the target.
        return effect.m_19483_() == MobEffectCategory.HARMFUL
                && isTitanTarget(target) && TitanCombatOwnership.ownedBy(attacker, target);
    }
}
