package net.minecraft.world.entity;

/** Stand-in for the game's API: a mob's kind (undead, arthropod, ...). */
public class MobType {
	/** UNDEFINED */
	public static final MobType f_21640_ = new MobType();
}
