package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's API: a registry of values by id. */
public interface Registry<T> extends Iterable<T> {

	/** getHolderOrThrow */
	Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
