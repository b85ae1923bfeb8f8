package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's API: an entity's values that the server keeps in step with its clients. */
public class SynchedEntityData {
	private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, DataItem<?>> itemsById = new HashMap<>();
	private boolean isDirty;

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	/** defineId: ids follow on from the superclass's. */
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
		int id;
		if (ENTITY_ID_POOL.containsKey(type)) {
			id = ENTITY_ID_POOL.get(type) + 1;
		} else {
			int parent = -1;
			for (Class<?> c = type.getSuperclass(); c != null; c = c.getSuperclass()) {
				if (ENTITY_ID_POOL.containsKey(c)) {
					parent = ENTITY_ID_POOL.get(c);
					break;
				}
			}
			id = parent + 1;
		}
		if (id > 254)
			throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		ENTITY_ID_POOL.put(type, id);
		return new EntityDataAccessor<>(id, serializer);
	}

	/** define */
	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
		int id = accessor.m_135015_();
		if (itemsById.containsKey(id))
			throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		itemsById.put(id, new DataItem<>(accessor, value));
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> accessor) {
		DataItem<?> item = itemsById.get(accessor.m_135015_());
		if (item == null)
			throw new IllegalArgumentException("Could not find data value for " + entity.getClass().getSimpleName() + ": " + accessor.m_135015_());
		return (T) item.value;
	}

	/** set */
	@SuppressWarnings("unchecked")
	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
		DataItem<T> item = (DataItem<T>) itemsById.get(accessor.m_135015_());
		if (item == null)
			throw new IllegalArgumentException("Could not find data value for " + entity.getClass().getSimpleName() + ": " + accessor.m_135015_());
		if (!Objects.equals(value, item.value)) {
			item.value = value;
			item.dirty = true;
			isDirty = true;
			entity.m_7350_(accessor);
		}
	}

	/** packDirty: the changed values, which are then no longer dirty. */
	public List<DataValue<?>> m_135378_() {
		List<DataValue<?>> list = null;
		if (isDirty) {
			list = new ArrayList<>();
			for (DataItem<?> item : itemsById.values()) {
				if (item.dirty) {
					item.dirty = false;
					list.add(item.pack());
				}
			}
		}
		isDirty = false;
		return list;
	}

	/** getNonDefaultValues */
	public List<DataValue<?>> m_252804_() {
		// When every value is at its default, the game's returns null; this stub returns an empty
		// list.
		List<DataValue<?>> list = new ArrayList<>();
		for (DataItem<?> item : itemsById.values())
			if (!Objects.equals(item.value, item.initialValue))
				list.add(item.pack());
		return list;
	}

	/** assignValues: as a client applies what its server sent. */
	@SuppressWarnings("unchecked")
	public void m_135356_(List<DataValue<?>> values) {
		for (DataValue<?> value : values) {
			DataItem<Object> item = (DataItem<Object>) itemsById.get(value.id());
			// The game's calls the per-value hook for every known id even when the value is
			// unchanged, throws when the serializer differs, and then calls the list hook once;
			// this stub only makes the call for changed values.
			if (item != null && !Objects.equals(item.value, value.value())) {
				item.value = value.value();
				entity.m_7350_(item.accessor);
			}
		}
	}

	private static final class DataItem<T> {
		final EntityDataAccessor<T> accessor;
		final T initialValue;
		T value;
		boolean dirty;

		DataItem(EntityDataAccessor<T> accessor, T value) {
			this.accessor = accessor;
			this.initialValue = value;
			this.value = value;
		}

		DataValue<T> pack() {
			return new DataValue<>(accessor.m_135015_(), accessor.m_135016_(), value);
		}
	}

	public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
	}
}
