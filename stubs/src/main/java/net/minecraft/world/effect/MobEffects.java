package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import standin.Vanilla;

/** Stand-in for the game's API: the vanilla effects the mod uses. */
public class MobEffects {
	/** MOVEMENT_SPEED */
	public static final MobEffect f_19596_ = Vanilla.effect("speed", MobEffectCategory.BENEFICIAL, 8171462).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D,
			AttributeModifier.Operation.MULTIPLY_TOTAL);
	/** MOVEMENT_SLOWDOWN */
	public static final MobEffect f_19597_ = Vanilla.effect("slowness", MobEffectCategory.HARMFUL, 5926017).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D,
			AttributeModifier.Operation.MULTIPLY_TOTAL);
	/** DIG_SLOWDOWN */
	public static final MobEffect f_19599_ = Vanilla.effect("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
	/** DAMAGE_BOOST */
	public static final MobEffect f_19600_ = Vanilla.effect("strength", MobEffectCategory.BENEFICIAL, 9643043).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D,
			AttributeModifier.Operation.ADDITION);
	/** HARM */
	public static final MobEffect f_19602_ = Vanilla.effect("instant_damage", MobEffectCategory.HARMFUL, 4393481);
	/** JUMP */
	public static final MobEffect f_19603_ = Vanilla.effect("jump_boost", MobEffectCategory.BENEFICIAL, 2293580);
	/** REGENERATION */
	public static final MobEffect f_19605_ = Vanilla.effect("regeneration", MobEffectCategory.BENEFICIAL, 13458603);
	/** DAMAGE_RESISTANCE */
	public static final MobEffect f_19606_ = Vanilla.effect("resistance", MobEffectCategory.BENEFICIAL, 10044730);
	/** FIRE_RESISTANCE */
	public static final MobEffect f_19607_ = Vanilla.effect("fire_resistance", MobEffectCategory.BENEFICIAL, 14981690);
	/** WATER_BREATHING */
	public static final MobEffect f_19608_ = Vanilla.effect("water_breathing", MobEffectCategory.BENEFICIAL, 3035801);
	/** BLINDNESS */
	public static final MobEffect f_19610_ = Vanilla.effect("blindness", MobEffectCategory.HARMFUL, 2039587);
	/** NIGHT_VISION */
	public static final MobEffect f_19611_ = Vanilla.effect("night_vision", MobEffectCategory.BENEFICIAL, 2039713);
	/** HUNGER */
	public static final MobEffect f_19612_ = Vanilla.effect("hunger", MobEffectCategory.HARMFUL, 5797459);
	/** POISON */
	public static final MobEffect f_19614_ = Vanilla.effect("poison", MobEffectCategory.HARMFUL, 5149489);
	/** WITHER */
	public static final MobEffect f_19615_ = Vanilla.effect("wither", MobEffectCategory.HARMFUL, 3484199);
	/** SATURATION */
	public static final MobEffect f_19618_ = Vanilla.effect("saturation", MobEffectCategory.BENEFICIAL, 16262179);
	/** SLOW_FALLING */
	public static final MobEffect f_19591_ = Vanilla.effect("slow_falling", MobEffectCategory.BENEFICIAL, 16773073);
	/** CONDUIT_POWER */
	public static final MobEffect f_19592_ = Vanilla.effect("conduit_power", MobEffectCategory.BENEFICIAL, 1950417);
	/** DOLPHINS_GRACE */
	public static final MobEffect f_19593_ = Vanilla.effect("dolphins_grace", MobEffectCategory.BENEFICIAL, 8954814);
}
