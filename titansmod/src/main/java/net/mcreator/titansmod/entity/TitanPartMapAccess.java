package net.mcreator.titansmod.entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraftforge.entity.PartEntity;

/** Gives access to a part entity map keyed by entity id. */
public interface TitanPartMapAccess {

	/**
	 * Implementers return one map from entity id to part entity.
	 */
	Int2ObjectMap<PartEntity<?>> titansmod$getPartEntityMap();
}
