package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's API: access to the registries by key. */
public interface RegistryAccess {
	/** registryOrThrow */
	<T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key);
}
