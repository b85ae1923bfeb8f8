package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the game's API: one attribute of one entity: its base value and modifiers. */
public class AttributeInstance {
	private final Attribute attribute;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;
	private boolean dirty;

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	/** getAttribute */
	public Attribute m_22099_() {
		return attribute;
	}

	/** getBaseValue */
	public double m_22115_() {
		return baseValue;
	}

	/** setBaseValue */
	public void m_22100_(double value) {
		this.baseValue = value;
		this.dirty = true;
	}

	/** getModifier */
	public AttributeModifier m_22111_(UUID id) {
		return modifiers.get(id);
	}

	/** addTransientModifier */
	public void m_22118_(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		this.dirty = true;
	}

	/** removeModifier */
	public void m_22120_(UUID id) {
		if (modifiers.remove(id) != null)
			this.dirty = true;
	}

	/** Host-only: true once after the base value or a modifier changed, for the server to send the client. */
	public boolean takeDirty() {
		boolean was = dirty;
		dirty = false;
		return was;
	}

	/** replaceFrom: takes another instance's base value and modifiers, as a client takes the server's. */
	public void m_22102_(AttributeInstance other) {
		this.baseValue = other.baseValue;
		this.modifiers.clear();
		this.modifiers.putAll(other.modifiers);
	}

	/** getValue: base plus additions, times the base multipliers, times each total multiplier, within the attribute's range. */
	public double m_22135_() {
		double value = baseValue;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				value += m.m_22218_();
		double result = value;
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				result += value * m.m_22218_();
		for (AttributeModifier m : modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				result *= 1.0D + m.m_22218_();
		return attribute.m_6740_(result);
	}
}
