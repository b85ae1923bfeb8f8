/*
 * Keeps Titans from being hurt by their own attacks and strips two effects from them. markOwned
 * tags a spawned attack with its owner's id. ownedBy accepts the owner itself, an entity with the
 * same id, an entity carrying one of the owner tags, or an attack whose owner chain leads back to
 * the owner. Forge listeners cancel such attacks and such lightning, and clear the effects on each
 * attack and each living tick.
 */
package net.mcreator.titansmod.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod")
public final class TitanCombatOwnership {
    /**
     * This is the only tag this class writes; the other two names in OWNER_TAGS are only read.
     */
    private static final String OWNER_TAG = "TitanAttackOwner";
    private static final String[] OWNER_TAGS = {OWNER_TAG, "TitanMorphAttackOwner", "OwnerUUID"};

    private TitanCombatOwnership() {}

    public static void markOwned(Entity attack, LivingEntity owner) {
        attack.getPersistentData().m_128362_(OWNER_TAG, owner.m_20148_());
    }

    /**
     * Matches if either entity the source reports resolves to the owner, so a hit through a
     * projectile counts as well as a direct one.
     */
    public static boolean isOwnAttack(LivingEntity owner, DamageSource source) {
        return ownedBy(source.m_7639_(), owner) || ownedBy(source.m_7640_(), owner);
    }

    public static boolean ownedBy(Entity attack, LivingEntity owner) {
        return ownedBy(attack, owner, 0);
    }

    private static boolean ownedBy(Entity attack, LivingEntity owner,
            int depth) {
        // The depth cap ends owner chains after nine hops (depth 0 to 8), so a loop of entities
        // owning each other returns false instead of recursing without end.
        if (attack == null || depth > 8) return false;
        // Comparing ids as well as references also matches a different instance that carries the
        // owner's id.
        if (attack == owner || attack.m_20148_().equals(owner.m_20148_())) return true;

        // A tag counts only if it is present and equals the owner's id; a tag naming another
        // entity falls through to the owner chain below.
        for (String tag : OWNER_TAGS)
            if (attack.getPersistentData().m_128403_(tag)
                    && owner.m_20148_().equals(attack.getPersistentData().m_128342_(tag)))
                return true;
        // Follow the owners of projectiles, TNT, lightning and effect clouds so
        // attacks they spawn count as the owner's own.
        if (attack instanceof Projectile projectile)
            return ownedBy(projectile.m_19749_(), owner, depth + 1);
        if (attack instanceof PrimedTnt tnt) return ownedBy(tnt.m_19749_(), owner, depth + 1);
        if (attack instanceof LightningBolt lightning)
            return ownedBy(lightning.m_147158_(), owner, depth + 1);
        if (attack instanceof AreaEffectCloud cloud)
            return ownedBy(cloud.m_19749_(), owner, depth + 1);

        return false;
    }

    /**
     * Membership is a fixed list of thirteen classes; a Titan type not listed here gets neither
     * the cancellation nor the effect clearing below.
     */
    public static boolean isTitan(Entity entity) {
        return entity instanceof BlazeTitanEntity || entity instanceof CreeperTitanEntity
                || entity instanceof DrownedTitanEntity || entity instanceof EndermanTitanEntity
                || entity instanceof GhastTitanEntity || entity instanceof IronGolemTitanEntity
                || entity instanceof RavagerTitanEntity || entity instanceof SilverfishTitanEntity
                || entity instanceof SkeletonTitanEntity || entity instanceof SlimeTitanEntity
                || entity instanceof SpiderTitanEntity || entity instanceof WitchTitanEntity
                || entity instanceof ZombieTitanEntity;
    }

    private static void clearLegacyProtection(LivingEntity entity) {
        if (entity.m_9236_().m_5776_()) return;

        // Strip the legacy protection effects on the server side.
        entity.m_21195_(MobEffects.f_19606_);
        entity.m_21195_(MobEffects.f_19607_);
    }

    /**
     * Highest priority lets the cancel happen before normal-priority listeners see the attack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        if (!isTitan(entity)) return;
        // The effects are cleared on every attack on a Titan, before the ownership check and
        // whether or not the attack is then canceled.
        clearLegacyProtection(entity);
        if (isOwnAttack(entity, event.getSource())) event.setCanceled(true);
    }

    // Cancels lightning owned by the Titan it strikes, whether it hits a part or the Titan itself.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLightning(EntityStruckByLightningEvent event) {
        Entity struck = event.getEntity();
        // A struck part is judged by its parent; a struck entity that is neither a part nor living
        // gives null and is ignored.
        LivingEntity owner = struck instanceof TitanPart<?> part
                ? part.getParent()
                : struck instanceof LivingEntity living ? living : null;
        if (owner != null && isTitan(owner) && ownedBy(event.getLightning(), owner))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Running on every tick removes the two effects within a tick of any reapplication.
        if (isTitan(event.getEntity())) clearLegacyProtection(event.getEntity());
    }
}
