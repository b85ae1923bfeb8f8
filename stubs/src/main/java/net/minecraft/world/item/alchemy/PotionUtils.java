package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import standin.Vanilla;

/** Stand-in for the game's API: the potion and custom effects kept in a stack's tag. */
public class PotionUtils {
	private static final String TAG_POTION = "Potion";
	private static final String TAG_CUSTOM_POTION_EFFECTS = "CustomPotionEffects";

	/** getMobEffects: the potion's effects, then the custom ones. */
	public static List<MobEffectInstance> m_43547_(ItemStack stack) {
		List<MobEffectInstance> effects = new ArrayList<>();
		for (MobEffectInstance effect : m_43579_(stack).m_43488_())
			effects.add(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(), effect.m_19571_(), effect.m_19572_()));
		if (stack.m_41783_() != null) {
			String custom = stack.m_41783_().m_128461_(TAG_CUSTOM_POTION_EFFECTS);
			// Custom effects are kept here as "id,duration,amplifier" entries joined by ";", not
			// as the game's list of compound tags, so each effect's flags are lost.
			for (String entry : custom.isEmpty() ? new String[0] : custom.split(";")) {
				String[] parts = entry.split(",");
				effects.add(new MobEffectInstance(Vanilla.effectById(new ResourceLocation(parts[0])), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
			}
		}
		return effects;
	}

	/** setPotion */
	public static ItemStack m_43549_(ItemStack stack, Potion potion) {
		stack.m_41784_().m_128359_(TAG_POTION, Vanilla.potionId(potion).toString());
		return stack;
	}

	/** setCustomEffects */
	public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
		StringBuilder custom = new StringBuilder(stack.m_41784_().m_128461_(TAG_CUSTOM_POTION_EFFECTS));
		for (MobEffectInstance effect : effects)
			custom.append(custom.length() > 0 ? ";" : "").append(Vanilla.effectId(effect.m_19544_())).append(',').append(effect.m_19557_()).append(',').append(effect.m_19564_());
		stack.m_41784_().m_128359_(TAG_CUSTOM_POTION_EFFECTS, custom.toString());
		return stack;
	}

	/** getPotion */
	public static Potion m_43579_(ItemStack stack) {
		String id = stack.m_41783_() == null ? "" : stack.m_41783_().m_128461_(TAG_POTION);
		return id.isEmpty() ? Potions.f_43598_ : Vanilla.potionById(new ResourceLocation(id));
	}

	/** getColor: the effects' colours averaged by strength. */
	public static int m_43575_(ItemStack stack) {
		List<MobEffectInstance> effects = m_43547_(stack);
		// The game would first take a CustomPotionColor tag from the stack, but this stub ignores
		// it.
		if (effects.isEmpty())
			return 16253176;
		float r = 0, g = 0, b = 0;
		int weight = 0;
		for (MobEffectInstance effect : effects) {
			int color = effect.m_19544_().m_19484_();
			int w = effect.m_19564_() + 1;
			r += (color >> 16 & 255) / 255.0F * w;
			g += (color >> 8 & 255) / 255.0F * w;
			b += (color & 255) / 255.0F * w;
			weight += w;
		}
		return (int) (r / weight * 255.0F) << 16 | (int) (g / weight * 255.0F) << 8 | (int) (b / weight * 255.0F);
	}
}
