/*
 * Before a dragon fireball handles a hit, moves it to the exact impact point when the struck
 * entity is a TitanPart whose m_6087_() is true.
 */
package net.mcreator.titansmod.mixin;

import net.mcreator.titansmod.entity.TitanPart;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DragonFireball.class)
public abstract class DragonFireballTitanImpactMixin {
	@Inject(method = "onHit", at = @At("HEAD"))
	private void titansmod$placeCloudAtTitanImpact(HitResult hit, CallbackInfo callback) {
		if (hit instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof TitanPart<?> part && part.m_6087_()) {
			// Repositioning first means the effect cloud, which onHit places from the fireball's
			// own position, appears where the part was struck.
			Vec3 impact = hit.m_82450_();
			((DragonFireball) (Object) this).m_6034_(impact.f_82479_, impact.f_82480_, impact.f_82481_);
		}
	}
}
