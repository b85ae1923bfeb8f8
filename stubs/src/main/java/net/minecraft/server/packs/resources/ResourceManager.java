package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's API: ResourceManager. */
public interface ResourceManager {

	/** getResource (ResourceProvider) [outside] */
	Optional<Resource> m_213713_(ResourceLocation p0);
}
