package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: a registry of values by id. */
public interface Registry<T> extends Iterable<T> {
	/** get */
	T m_7745_(ResourceLocation id);

	/** getKey */
	ResourceLocation m_7981_(T value);

	/** getHolderOrThrow */
	Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
