package net.mcreator.titansmod.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

/** Queries the real physical hitbox parts used by multi-part Titan entities. */
public final class TitanHitboxHelper {
    private TitanHitboxHelper() {}

    /**
     * Returns living entities whose physical hitbox intersects the supplied area. Titans
     * whose parts intersect the area are returned through their parent entity.
     */
    public static List<LivingEntity> getLivingEntities(Level level, AABB area) {
        return getLivingEntities(level, area, e -> true);
    }

    public static List<LivingEntity> getLivingEntities(Level level, AABB area,
            Predicate<? super LivingEntity> predicate) {
        // Copied into an ArrayList so parents found through their parts can be appended.
        List<LivingEntity> result =
                new ArrayList<>(level.m_6443_(LivingEntity.class, area, predicate));

        for (PartEntity<?> part : level.getPartEntities()) {
            // Skips parts that are not TitanParts, fail m_6087_(), or miss the area.
            if (!(part instanceof TitanPart<?>) || !part.m_6087_()
                    || !part.m_20191_().m_82381_(area)) continue;

            LivingEntity owner = ((TitanPart<?>) part).getParent();
            // The parent must also pass m_6084_() and the predicate. contains() stops a Titan
            // found directly, or through several parts, from being added twice.
            if (owner != null && owner.m_6084_() && predicate.test(owner)
                    && !result.contains(owner))
                result.add(owner);
        }

        return result;
    }

    /** Returns whether the physical hull or any Titan part satisfies the supplied test. */
    public static boolean anyHitboxMatches(LivingEntity entity, Predicate<AABB> test) {
        // Parts are tested first; the hull is tested only if no part matched.
        if (entity.isMultipartEntity()) {
            PartEntity<?>[] parts = entity.getParts();
            if (parts != null)
                for (PartEntity<?> part : parts)
                    if (part instanceof TitanPart && part.m_6087_() && test.test(part.m_20191_()))
                        return true;
        }

        return test.test(entity.m_20191_());
    }

    /**
     * Squared distance from a point to the nearest physical hitbox: the entity's own
     * box or any of its pickable Titan parts.
     */
    public static double nearestHitboxDistanceSqr(LivingEntity entity, Vec3 point) {
        // Starts from the entity's own box, so a result exists even when there are no parts.
        double best = distanceToBoxSqr(entity.m_20191_(), point);
        if (entity.isMultipartEntity()) {
            PartEntity<?>[] parts = entity.getParts();
            if (parts != null) {
                for (PartEntity<?> part : parts)
                    if (part instanceof TitanPart && part.m_6087_())
                        best = Math.min(best, distanceToBoxSqr(part.m_20191_(), point));
            }
        }
        return best;
    }

    private static double distanceToBoxSqr(AABB box, Vec3 point) {
        // Each axis gap is zero inside the box span and positive outside. For a span of 0..2, a
        // coordinate of 5 gives 3 and a coordinate of 1 gives 0.
        double dx = Math.max(box.f_82288_ - point.f_82479_, Math.max(0, point.f_82479_ - box.f_82291_));
        double dy = Math.max(box.f_82289_ - point.f_82480_, Math.max(0, point.f_82480_ - box.f_82292_));
        double dz = Math.max(box.f_82290_ - point.f_82481_, Math.max(0, point.f_82481_ - box.f_82293_));
        // Squared, so callers compare against squared ranges without taking a square root.
        return dx * dx + dy * dy + dz * dz;
    }
}
