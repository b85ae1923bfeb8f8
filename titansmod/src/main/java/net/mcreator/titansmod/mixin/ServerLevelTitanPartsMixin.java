/*
 * Exposes the server level's part-entity map through TitanPartMapAccess, and extends
 * getEntityOrPart so negative ids can resolve to a player's morph part.
 */
package net.mcreator.titansmod.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.mcreator.titansmod.entity.MorphTitanPart;
import net.mcreator.titansmod.entity.TitanPartMapAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelTitanPartsMixin implements TitanPartMapAccess {
	@Shadow
	@Final
	private Int2ObjectMap<PartEntity<?>> f_143247_;

	@Override
	public Int2ObjectMap<PartEntity<?>> titansmod$getPartEntityMap() {
		return f_143247_;
	}

	@Inject(method = "getEntityOrPart", at = @At("RETURN"), cancellable = true)
	private void titansmod$findMorphPart(int partId, CallbackInfoReturnable<Entity> result) {
		// Steps in only when the normal lookup found nothing and the id is negative; any other
		// result stands.
		if (result.getReturnValue() != null || partId >= 0)
			return;
		// Clears the sign bit and drops the low five bits to get the parent's id; e.g. 0x80000000
		// | (10 << 5) | 3 masks to 323, and 323 >>> 5 gives 10.
		int parentId = (partId & 0x7FFFFFFF) >>> 5;
		Entity entity = ((ServerLevel) (Object) this).m_6815_(parentId);
		if (!(entity instanceof Player parent) || !parent.isMultipartEntity())
			return;
		// Returns the first part that matches the id and whose m_6087_() is true; if none does,
		// the null result stands.
		for (PartEntity<?> part : parent.getParts()) {
			if (part instanceof MorphTitanPart morphPart && morphPart.m_19879_() == partId && morphPart.m_6087_()) {
				result.setReturnValue(morphPart);
				return;
			}
		}
	}
}
