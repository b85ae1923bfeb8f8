package net.minecraft.world.damagesource;

/** Stand-in for the game's API: a damage type. */
public class DamageType {
}
