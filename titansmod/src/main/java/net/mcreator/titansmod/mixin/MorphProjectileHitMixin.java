/*
 * For arrows, tridents, small and large fireballs and wither skulls, redirects an entity hit on a
 * morph part to the part's parent before onHitEntity runs, so damage and effects land on the
 * parent.
 */
package net.mcreator.titansmod.mixin;

import net.mcreator.titansmod.entity.MorphTitanPart;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin({AbstractArrow.class, ThrownTrident.class, SmallFireball.class, LargeFireball.class, WitherSkull.class})
public abstract class MorphProjectileHitMixin {
    @ModifyVariable(method = "onHitEntity", at = @At("HEAD"), argsOnly = true)
    private EntityHitResult titansmod$hitMorphParent(EntityHitResult result) {
        // Only parts whose m_6087_() is true are redirected; the new result keeps the original hit
        // location rather than the parent's position.
        if (result.m_82443_() instanceof MorphTitanPart part && part.m_6087_())
            return new EntityHitResult(part.getParent(), result.m_82450_());
        return result;
    }
}
