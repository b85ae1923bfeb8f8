package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import standin.Vanilla;

/** Stand-in for the game's API: the vanilla potions the mod uses. */
public class Potions {
	/** EMPTY */
	public static final Potion f_43598_ = Vanilla.potion(new Potion("empty"));
	/** STRONG_HEALING */
	public static final Potion f_43581_ = Vanilla.potion(new Potion("strong_healing", new MobEffectInstance(Vanilla.effect("instant_health", MobEffectCategory.BENEFICIAL, 16262179), 1, 1)));
	/** STRONG_HARMING */
	public static final Potion f_43583_ = Vanilla.potion(new Potion("strong_harming", new MobEffectInstance(MobEffects.f_19602_, 1, 1)));
}
