package net.minecraftforge.event;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for the game's API: lets mods change the attribute modifiers of a stack in a slot. */
public class ItemAttributeModifierEvent extends Event {
	private final ItemStack stack;
	private final EquipmentSlot slotType;
	private final Multimap<Attribute, AttributeModifier> originalModifiers;
	private Multimap<Attribute, AttributeModifier> modifiableModifiers;

	public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
		this.stack = stack;
		this.slotType = slotType;
		this.originalModifiers = Multimaps.unmodifiableMultimap(modifiers);
	}

	/**
	 * After the first change this returns the modifiable map itself, where Forge returns an
	 * unmodifiable view.
	 */
	public Multimap<Attribute, AttributeModifier> getModifiers() {
		return modifiableModifiers == null ? originalModifiers : modifiableModifiers;
	}

	public Multimap<Attribute, AttributeModifier> getOriginalModifiers() {
		return originalModifiers;
	}

	private Multimap<Attribute, AttributeModifier> getModifiableMap() {
		if (modifiableModifiers == null)
			modifiableModifiers = LinkedHashMultimap.create(originalModifiers);
		return modifiableModifiers;
	}

	/**
	 * Forge's event also has removeModifier and removeAttribute, which this stub lacks.
	 */
	public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
		return getModifiableMap().put(attribute, modifier);
	}

	public void clearModifiers() {
		getModifiableMap().clear();
	}

	public EquipmentSlot getSlotType() {
		return slotType;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
