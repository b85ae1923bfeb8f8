/*
 * Handler registered through @Mod.EventBusSubscriber that reduces damage taken by any player by 40
 * percent. It applies whenever a DrownedShieldItem appears in any of the three inventory lists
 * f_35975_, f_35976_ or f_35974_ that playerHasShield scans.
 */
package net.mcreator.titansmod.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DrownedShieldDamageReduction {
	private static final float REDUCTION = 0.4F;

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;
		if (!playerHasShield(player))
			return;
		// Multiplies by 0.6, so 10 damage becomes 6. Holding several shields gives no extra
		// reduction, because the check only answers yes or no.
		event.setAmount(event.getAmount() * (1.0F - REDUCTION));
	}

	private static boolean playerHasShield(Player player) {
		for (ItemStack stack : player.m_150109_().f_35975_)
			if (stack.m_41720_() instanceof DrownedShieldItem)
				return true;
		for (ItemStack stack : player.m_150109_().f_35976_)
			if (stack.m_41720_() instanceof DrownedShieldItem)
				return true;
		for (ItemStack stack : player.m_150109_().f_35974_)
			if (stack.m_41720_() instanceof DrownedShieldItem)
				return true;
		return false;
	}
}
