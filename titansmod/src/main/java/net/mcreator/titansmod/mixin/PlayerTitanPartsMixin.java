package net.mcreator.titansmod.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.mcreator.titansmod.entity.MorphMeleeReach;
import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.mcreator.titansmod.entity.MorphTitanPart;
import net.mcreator.titansmod.entity.TitanPartMapAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerTitanPartsMixin extends LivingEntity {
    @Unique
    private static final MorphTitanPart[] TITANSMOD$NO_MORPH_PARTS = new MorphTitanPart[0];

    @Unique
    private MorphTitanPart[] titansmod$morphTitanParts;
    @Unique
    private boolean titansmod$morphTitanPartsRegistered;
    @Unique
    private String titansmod$lastSyncedMorphType = "\u0000";

    protected PlayerTitanPartsMixin(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Unique
    private MorphTitanPart[] titansmod$getOrCreateMorphTitanParts() {
        if (titansmod$morphTitanParts != null && titansmod$morphTitanParts.length > 0 && titansmod$morphTitanParts[0].m_9236_() != m_9236_())
            titansmod$releaseMorphTitanParts();
        if (titansmod$morphTitanParts == null)
            titansmod$morphTitanParts = MorphTitanHitboxes.createParts((Player) (Object) this);
        return titansmod$morphTitanParts;
    }

    @Unique
    private void titansmod$releaseMorphTitanParts() {
        if (titansmod$morphTitanParts == null)
            return;
        Player player = (Player) (Object) this;
        MorphTitanHitboxes.unregister(player, titansmod$morphTitanParts);
        for (MorphTitanPart part : titansmod$morphTitanParts) {
            if (part.m_9236_() != m_9236_() && part.m_9236_() instanceof TitanPartMapAccess access)
                access.titansmod$getPartEntityMap().remove(part.m_19879_(), part);
            part.deactivate();
        }
        titansmod$morphTitanParts = null;
        titansmod$morphTitanPartsRegistered = false;
        titansmod$lastSyncedMorphType = "\u0000";
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void titansmod$removeMorphTitanParts(Entity.RemovalReason reason, CallbackInfo callbackInfo) {
        titansmod$releaseMorphTitanParts();
    }

    @Override
    public boolean isMultipartEntity() {
        return titansmod$morphTitanPartsRegistered;
    }

    @Override
    public PartEntity<?>[] getParts() {
        return titansmod$morphTitanPartsRegistered && titansmod$morphTitanParts != null ? titansmod$morphTitanParts : TITANSMOD$NO_MORPH_PARTS;
    }

    @Override
    public AABB m_6921_() {
        AABB box = super.m_6921_();
        Player player = (Player) (Object) this;
        if (!MorphTitanHitboxes.isActive(player))
            return box;
        if (titansmod$morphTitanPartsRegistered && titansmod$morphTitanParts != null) {
            for (MorphTitanPart part : titansmod$morphTitanParts)
                if (part.m_6087_())
                    box = box.m_82367_(part.m_20191_());
            return box;
        }
        return box.m_82377_(50, 110, 50);
    }

    @Override
    public boolean m_6783_(double distanceSquared) {
        if (!MorphTitanHitboxes.isActive((Player) (Object) this))
            return super.m_6783_(distanceSquared);
        double range = Math.min(1024, Math.max(256, m_6921_().m_82309_() * 16));
        return distanceSquared < range * range;
    }

    @Override
    public void m_20234_(int id) {
        Player player = (Player) (Object) this;
        if (titansmod$morphTitanParts != null && titansmod$morphTitanParts.length > 0 && titansmod$morphTitanParts[0].m_9236_() != player.m_9236_())
            titansmod$releaseMorphTitanParts();
        if (titansmod$morphTitanPartsRegistered)
            MorphTitanHitboxes.unregister(player, titansmod$morphTitanParts);
        super.m_20234_(id);
        if (titansmod$morphTitanParts != null)
            MorphTitanHitboxes.assignIds(titansmod$morphTitanParts, id);
        if (titansmod$morphTitanPartsRegistered)
            MorphTitanHitboxes.register(player, titansmod$morphTitanParts);
    }

    @WrapMethod(method = "attack")
    private void titansmod$limitMorphMeleeReach(Entity target, Operation<Void> original) {
        if (!MorphMeleeReach.canAttack((Player) (Object) this, target))
            return;
        original.call(target);
    }

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    private void titansmod$rejectOwnMorphPart(Entity target, CallbackInfo callbackInfo) {
        Player attacker = (Player) (Object) this;
        if (target == attacker || target instanceof MorphTitanPart part && (!part.m_6087_() || part.getParent() == attacker || part.m_9236_() != attacker.m_9236_()))
            callbackInfo.cancel();
    }

    @ModifyVariable(method = "attack", at = @At("HEAD"), argsOnly = true)
    private Entity titansmod$attackMorphPartParent(Entity target) {
        if (target instanceof MorphTitanPart part && part.m_6087_() && part.getParent() != (Object) this && part.m_9236_() == m_9236_())
            return part.getParent();
        return target;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void titansmod$updateMorphTitanParts(CallbackInfo callbackInfo) {
        Player player = (Player) (Object) this;
        if (titansmod$morphTitanParts != null && titansmod$morphTitanParts.length > 0 && titansmod$morphTitanParts[0].m_9236_() != player.m_9236_())
            titansmod$releaseMorphTitanParts();
        boolean active = MorphTitanHitboxes.isActive(player);
        if (player instanceof ServerPlayer serverPlayer) {
            String morphType = MorphTitanHitboxes.getMorphType(player);
            if (!morphType.equals(titansmod$lastSyncedMorphType)) {
                titansmod$lastSyncedMorphType = morphType;
                MorphTitanHitboxes.sync(serverPlayer, morphType);
            }
            MorphTitanHitboxes.updateServerPose(serverPlayer);
        }
        if (active) {
            MorphTitanPart[] parts = titansmod$getOrCreateMorphTitanParts();
            MorphTitanHitboxes.update(player, parts);
            MorphTitanHitboxes.register(player, parts);
            titansmod$morphTitanPartsRegistered = true;
        } else if (titansmod$morphTitanPartsRegistered) {
            MorphTitanHitboxes.unregister(player, titansmod$morphTitanParts);
            for (MorphTitanPart part : titansmod$morphTitanParts)
                part.deactivate();
            titansmod$morphTitanPartsRegistered = false;
        }
        MorphMeleeReach.update(player, titansmod$morphTitanParts);
    }
}
