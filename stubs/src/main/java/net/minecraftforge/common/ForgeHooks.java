package net.minecraftforge.common;

import com.google.common.collect.Multimap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Stand-in for the game's API: where Forge posts its events from the game's code. */
public class ForgeHooks {
	/** False when the attack is canceled. */
	public static boolean onLivingAttack(LivingEntity entity, DamageSource source, float amount) {
		return entity.m_9236_().f_46443_ || !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, source, amount));
	}

	/** The damage after the hurt event, 0 when canceled. */
	public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
		return MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
	}

	/** The damage after the damage event, 0 when canceled. */
	public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount) {
		LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
		return MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
	}

	/** True when the death is canceled. */
	public static boolean onLivingDeath(LivingEntity entity, DamageSource source) {
		return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, source));
	}

	public static Multimap<Attribute, AttributeModifier> getAttributeModifiers(ItemStack stack, EquipmentSlot slot, Multimap<Attribute, AttributeModifier> modifiers) {
		ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack, slot, modifiers);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getModifiers();
	}
}
