package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the game's API: a named-value NBT compound. Values are kept as plain Java values. */
public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** getUUID */
	public UUID m_128342_(String key) {
		// A missing key gives null in this stub, whereas the game's getUUID throws.
		return values.get(key) instanceof UUID uuid ? uuid : null;
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	/** putFloat */
	public void m_128350_(String key, float value) {
		values.put(key, value);
	}

	/** putLong */
	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	/** putString */
	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	/** putUUID */
	public void m_128362_(String key, UUID value) {
		values.put(key, value);
	}

	/** putBoolean */
	public void m_128379_(String key, boolean value) {
		values.put(key, value);
	}

	/** hasUUID */
	public boolean m_128403_(String key) {
		return values.get(key) instanceof UUID;
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	/** contains */
	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	/** getLong */
	public long m_128454_(String key) {
		return values.get(key) instanceof Number n ? n.longValue() : 0L;
	}

	/** getFloat */
	public float m_128457_(String key) {
		return values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
	}

	/** getDouble */
	public double m_128459_(String key) {
		return values.get(key) instanceof Number n ? n.doubleValue() : 0.0D;
	}

	/** getString */
	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	/** getBoolean */
	public boolean m_128471_(String key) {
		Object value = values.get(key);
		return value instanceof Boolean b ? b : value instanceof Number n && n.intValue() != 0;
	}

	/** remove */
	public void m_128473_(String key) {
		values.remove(key);
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag tag ? tag.m_6426_() : v));
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("{");
		// The game's prints typed SNBT with suffixes such as 1.5d, 2L and 1b for booleans; this
		// stub prints plain Java values.
		values.forEach((k, v) -> s.append(s.length() > 1 ? "," : "").append(k).append(':').append(v instanceof String ? "\"" + v + "\"" : v));
		return s.append('}').toString();
	}
}
