/*
 * After Level.getEntities returns, strips out morph parts that belong to the excluded player or to
 * the player who owns an excluded projectile. This way a player's own morph hitboxes are not
 * collected alongside them.
 */
package net.mcreator.titansmod.mixin;

import java.util.List;
import java.util.function.Predicate;

import net.mcreator.titansmod.entity.MorphTitanPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Level.class)
public abstract class LevelMorphPartsMixin {
	@Inject(method = "getEntities(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;", at = @At("RETURN"))
	private void titansmod$excludeOwnMorphParts(Entity excluded, AABB area, Predicate<? super Entity> predicate, CallbackInfoReturnable<List<Entity>> result) {
		// For a projectile, its m_19749_() result counts as the owner; when that is not a player,
		// the list is left as it is.
		Entity owner = excluded instanceof Projectile projectile ? projectile.m_19749_() : excluded;
		if (!(owner instanceof Player))
			return;
		// Changes the returned list in place; morph parts of other players stay in it.
		result.getReturnValue().removeIf(entity -> entity instanceof MorphTitanPart part && part.getParent() == owner);
	}
}
