/*
 * Keeps a morphed player's melee reach at a fixed 7 blocks, or 4 when m_7500_ is true, through a
 * single attribute modifier on Forge's entity reach attribute, and checks that attacks stay within
 * that distance. update is meant to run repeatedly: it removes the modifier when the morph is
 * inactive, the player is m_5833_ or no parts are given, leaves it alone when the value already
 * matches, and otherwise rebuilds it. canAttack applies the 7-block limit only to morphed players
 * and allows every attack otherwise.
 */
package net.mcreator.titansmod.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;

public final class MorphMeleeReach {

	private static final UUID MODIFIER_ID = UUID.fromString("2a0b66ad-78a0-4e87-a0cd-05fe5c98742b");
	public static final double MELEE_REACH = 7.0;

	private MorphMeleeReach() {
	}

	public static void update(Player player, MorphTitanPart[] parts) {
		if (player.m_9236_().m_5776_()) {
			return;
		}

		AttributeInstance reach = player.m_21051_(ForgeMod.ENTITY_REACH.get());
		if (reach == null) {
			return;
		}

		AttributeModifier previous = reach.m_22111_(MODIFIER_ID);
		if (!MorphTitanHitboxes.isActive(player) || player.m_5833_() || parts == null) {
			if (previous != null) {
				reach.m_22120_(MODIFIER_ID);
			}
			return;
		}

		double wantedAttribute = MELEE_REACH - (player.m_7500_() ? 3.0 : 0.0);
		// Nothing is rebuilt when the value already matches within a tiny tolerance, so repeated
		// calls leave the modifier untouched.
		if (previous != null
				&& previous.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL
				&& Math.abs(reach.m_22135_() - wantedAttribute) < 1.0e-7) {
			return;
		}

		if (previous != null) {
			reach.m_22120_(MODIFIER_ID);
		}

		// Scale the unmodified reach so the total lands exactly on the wanted value
		double originalValue = reach.m_22135_();
		// A zero, negative or non-finite value gives no usable ratio, so no modifier is added in
		// that case.
		if (originalValue > 0.0 && Double.isFinite(originalValue)) {
			// Example: if the reach without this modifier is 3.0, the bonus is 7/3 − 1 ≈ 1.333,
			// and MULTIPLY_TOTAL gives 3.0 × 2.333 = 7.0.
			double bonus = wantedAttribute / originalValue - 1.0;
			reach.m_22118_(new AttributeModifier(
					MODIFIER_ID,
					"Titan morph melee reach",
					bonus,
					AttributeModifier.Operation.MULTIPLY_TOTAL));
		}
	}

	public static boolean canAttack(Player player, Entity target) {
		if (!MorphTitanHitboxes.isActive(player)) {
			return true;
		}
		// Compares the squared distance from the target's box to the player's m_146892_ position
		// with 7 squared, 49, plus a rounding tolerance; the 3-block reduction used in update is
		// not applied here.
		return target != null
				&& target.m_9236_() == player.m_9236_()
				&& !target.m_213877_()
				&& target.m_20191_().m_272282_(player.m_146892_()) <= MELEE_REACH * MELEE_REACH + 1.0e-7;
	}
}
