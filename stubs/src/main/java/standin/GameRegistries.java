package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Host-only: every registry of the stand-in game, by name, in the order the loader fills them. */
public final class GameRegistries {
	private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new LinkedHashMap<>();

	private GameRegistries() {
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> MappedRegistry<T> registry(String name) {
		ResourceLocation id = new ResourceLocation(name);
		return (MappedRegistry<T>) ALL.computeIfAbsent(id, k -> new MappedRegistry<T>(ResourceKey.m_135788_(k)));
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
		return registry(key.m_135782_().toString());
	}

	/** Blocks first, then items, then every other registry, as Forge fires its register events. */
	public static synchronized List<MappedRegistry<?>> inLoadOrder() {
		registry("block");
		registry("item");
		List<MappedRegistry<?>> order = new ArrayList<>();
		order.add(ALL.get(new ResourceLocation("block")));
		order.add(ALL.get(new ResourceLocation("item")));
		for (MappedRegistry<?> registry : ALL.values())
			if (!order.contains(registry))
				order.add(registry);
		return order;
	}
}
