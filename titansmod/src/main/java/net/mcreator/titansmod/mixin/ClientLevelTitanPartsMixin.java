/*
 * Exposes the client level's private part-entity map, keyed by int id, through TitanPartMapAccess
 * so other code can remove morph parts from it directly.
 */
package net.mcreator.titansmod.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.mcreator.titansmod.entity.TitanPartMapAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ClientLevel.class)
public abstract class ClientLevelTitanPartsMixin implements TitanPartMapAccess {
	@Shadow(remap = false)
	@Final
	private Int2ObjectMap<PartEntity<?>> partEntities;

	@Override
	public Int2ObjectMap<PartEntity<?>> titansmod$getPartEntityMap() {
		return partEntities;
	}
}
