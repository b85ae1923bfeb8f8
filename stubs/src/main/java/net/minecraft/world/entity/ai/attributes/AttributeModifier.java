package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** Stand-in for the game's API: a change to an attribute, known by its UUID. */
public class AttributeModifier {
	private final UUID id;
	private final String name;
	private final double amount;
	private final Operation operation;

	public AttributeModifier(UUID id, String name, double amount, Operation operation) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
	}

	/** getId */
	public UUID m_22209_() {
		return id;
	}

	/** getAmount */
	public double m_22218_() {
		return amount;
	}

	/** getOperation */
	public Operation m_22217_() {
		return operation;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AttributeModifier other && id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		// Gives only the name, operation and amount, unlike the game's text, which also includes
		// the id.
		return name + " " + operation + " " + amount;
	}

	public enum Operation {
		ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
	}
}
