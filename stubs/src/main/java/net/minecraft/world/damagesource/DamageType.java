package net.minecraft.world.damagesource;

/** Stand-in for the game's API: a kind of damage, known by its message id. */
public record DamageType(String f_268677_) {
}
