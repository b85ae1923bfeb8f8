package net.mcreator.titansmod.procedures;

import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Morph of the titans that have no procedure of their own (creeper, iron golem, silverfish,
 * skeleton, slime, spider): the persistent "MorphType", which the hitboxes, reach and renderers
 * read, and the titan's max health. The morph has no abilities. It lasts until death, which puts
 * the player's original max health back.
 */
@Mod.EventBusSubscriber(modid = "titansmod")
public class TitanMorphRightclickedProcedure {
	/**
	 * Only set while one of these morphs is active, so its presence marks the morph as ours.
	 */
	private static final String ORIGINAL_MAX_HEALTH_TAG = "TitanMorphOriginalMaxHealth";

	public static void execute(Entity entity, String morphType) {
		if (!(entity instanceof Player player) || player.m_9236_().m_5776_())
			return;
		CompoundTag data = player.getPersistentData();
		// Any active morph, this one or another titan's, refuses a second one.
		if (!data.m_128461_("MorphType").isEmpty()) {
			player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
			return;
		}
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// Saved before the max health is overwritten below.
		data.m_128347_(ORIGINAL_MAX_HEALTH_TAG, maxHealth.m_22115_());
		data.m_128359_("MorphType", morphType);
		float titanHealth = ConfigHandlerTitans.getMorphHealth(morphType);
		maxHealth.m_22100_(titanHealth);
		// Set after raising the max so the new health is not capped by the old maximum.
		player.m_21153_(titanHealth);
	}

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof Player player)
			end(player);
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		end(event.getEntity());
	}

	/**
	 * Server side only. Does nothing unless one of these morphs is active.
	 */
	private static void end(Player player) {
		CompoundTag data = player.getPersistentData();
		if (player.m_9236_().m_5776_() || !data.m_128441_(ORIGINAL_MAX_HEALTH_TAG))
			return;
		player.m_21051_(Attributes.f_22276_).m_22100_(data.m_128459_(ORIGINAL_MAX_HEALTH_TAG));
		// Health is clamped to the restored, usually lower, maximum.
		player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
		data.m_128473_(ORIGINAL_MAX_HEALTH_TAG);
		data.m_128473_("MorphType");
	}
}
