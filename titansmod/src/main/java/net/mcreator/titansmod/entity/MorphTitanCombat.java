/*
 * Forge event handlers that stop a morphed player's own attacks from hurting them and strip two
 * mob effects from morphed players. markOwned tags an attack entity with its owner's UUID under a
 * fixed persistent-data key, and also hands lightning to a ServerPlayer owner. The attack and
 * lightning handlers cancel events whose source or bolt TitanCombatOwnership links to the struck
 * player, resolving a hit on a MorphTitanPart to that part's parent. Both the attack handler and
 * the end-of-tick handler remove the effects, so they are cleared before each attack is handled
 * and after each player tick.
 */
package net.mcreator.titansmod.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "titansmod")
public final class MorphTitanCombat {

	private static final String OWNER_TAG = "TitanMorphAttackOwner";

	private MorphTitanCombat() {
	}

	public static void markOwned(Entity attack, Player owner) {
		attack.getPersistentData().m_128362_(OWNER_TAG, owner.m_20148_());
		if (attack instanceof LightningBolt lightning && owner instanceof ServerPlayer serverPlayer) {
			lightning.m_20879_(serverPlayer);
		}
	}

	public static boolean isOwnAttack(Player player, DamageSource source) {
		return TitanCombatOwnership.isOwnAttack(player, source);
	}

	/**
	 * HIGHEST priority runs this before ordinary listeners, and the cancellation keeps those
	 * listeners from receiving the event.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(LivingAttackEvent event) {
		if (event.getEntity() instanceof Player player && !MorphTitanHitboxes.getMorphType(player).isEmpty()) {
			clearPermanentProtection(player);
			if (isOwnAttack(player, event.getSource())) {
				event.setCanceled(true);
			}
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onLightning(EntityStruckByLightningEvent event) {
		Entity struck = event.getEntity();
		Player player = struck instanceof Player actualPlayer
				? actualPlayer
				: struck instanceof MorphTitanPart part ? part.getParent() : null;
		if (player != null && TitanCombatOwnership.ownedBy(event.getLightning(), player)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs once per tick, in the END phase, only while m_5776_ is false and the player has a
		// non-empty morph type.
		if (event.phase == TickEvent.Phase.END
				&& !event.player.m_9236_().m_5776_()
				&& !MorphTitanHitboxes.getMorphType(event.player).isEmpty()) {
			clearPermanentProtection(event.player);
		}
	}

	private static void clearPermanentProtection(Player player) {
		if (player.m_9236_().m_5776_()) {
			return;
		}
		player.m_21195_(MobEffects.f_19607_);
		player.m_21195_(MobEffects.f_19606_);
	}
}
