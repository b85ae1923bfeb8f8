package net.minecraft.world.entity.ai.attributes;

import standin.Vanilla;

/** Stand-in for the game's API: the vanilla attributes; max health has the game's cap of 1024. */
public class Attributes {
	/** MAX_HEALTH */
	public static final Attribute f_22276_ = Vanilla.attribute("generic.max_health", 20.0D, 1.0D, 1024.0D);
	/** FOLLOW_RANGE */
	public static final Attribute f_22277_ = Vanilla.attribute("generic.follow_range", 32.0D, 0.0D, 2048.0D);
	/** KNOCKBACK_RESISTANCE */
	public static final Attribute f_22278_ = Vanilla.attribute("generic.knockback_resistance", 0.0D, 0.0D, 1.0D);
	/** MOVEMENT_SPEED */
	public static final Attribute f_22279_ = Vanilla.attribute("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
	/** FLYING_SPEED */
	public static final Attribute f_22280_ = Vanilla.attribute("generic.flying_speed", 0.4D, 0.0D, 1024.0D);
	/** ATTACK_DAMAGE */
	public static final Attribute f_22281_ = Vanilla.attribute("generic.attack_damage", 2.0D, 0.0D, Float.MAX_VALUE);
	/** ATTACK_KNOCKBACK */
	public static final Attribute f_22282_ = Vanilla.attribute("generic.attack_knockback", 0.0D, 0.0D, 5.0D);
	/** ATTACK_SPEED */
	public static final Attribute f_22283_ = Vanilla.attribute("generic.attack_speed", 4.0D, 0.0D, 1024.0D);
	/** ARMOR */
	public static final Attribute f_22284_ = Vanilla.attribute("generic.armor", 0.0D, 0.0D, 30.0D);
	/** ARMOR_TOUGHNESS */
	public static final Attribute f_22285_ = Vanilla.attribute("generic.armor_toughness", 0.0D, 0.0D, 20.0D);
}
