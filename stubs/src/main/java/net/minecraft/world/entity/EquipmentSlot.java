package net.minecraft.world.entity;

/** Stand-in for the game's API: an equipment slot. */
public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
