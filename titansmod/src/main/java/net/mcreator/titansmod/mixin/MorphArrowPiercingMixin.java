package net.mcreator.titansmod.mixin;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.mcreator.titansmod.entity.MorphTitanPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractArrow.class)
public abstract class MorphArrowPiercingMixin {
	@Shadow
	private IntOpenHashSet f_36701_;

	/**
	 * Can only turn a hit into a miss, never the reverse.
	 */
	@Inject(method = "canHitEntity", at = @At("RETURN"), cancellable = true)
	private void titansmod$ignoreAlreadyPiercedMorph(Entity target, CallbackInfoReturnable<Boolean> result) {
		// If f_36701_ already holds the parent's id, the part is skipped, so a pierced player
		// isn't hit again through a part.
		if (result.getReturnValue() && target instanceof MorphTitanPart part && f_36701_ != null && f_36701_.contains(part.getParent().m_19879_()))
			result.setReturnValue(false);
	}
}
