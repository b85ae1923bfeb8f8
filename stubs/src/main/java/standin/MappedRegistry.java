package standin;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/** Host-only: a registry of the stand-in game, both as the game's Registry and as Forge's IForgeRegistry. */
public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<Registry<T>> key) {
		this.key = key;
	}

	public synchronized T register(ResourceLocation id, T value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	@Override
	public T getValue(ResourceLocation id) {
		return byId.get(id);
	}

	@Override
	public ResourceLocation getKey(T value) {
		return byValue.get(value);
	}

	@Override
	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	@Override
	public Collection<T> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	public Map<ResourceLocation, T> entries() {
		return Collections.unmodifiableMap(byId);
	}

	@Override
	public ResourceKey<Registry<T>> getRegistryKey() {
		return key;
	}

	@Override
	public Holder.Reference<T> m_246971_(ResourceKey<T> valueKey) {
		T value = byId.get(valueKey.m_135782_());
		if (value == null)
			throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + valueKey.m_135782_());
		// Each call builds a new Holder.Reference, so two lookups of one key give distinct holder
		// objects, unlike the game's registry, which hands back the one holder it stores per key.
		return new Holder.Reference<>(valueKey, value);
	}

	@Override
	public Iterator<T> iterator() {
		return getValues().iterator();
	}
}
