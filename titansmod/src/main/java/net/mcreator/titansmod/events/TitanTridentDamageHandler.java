package net.mcreator.titansmod.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Titan Trident Damage Handler
 * Sets a fixed damage when a Titan Trident hits a living entity,
 * with extra particles and a sound when the target is a player.
 */
@Mod.EventBusSubscriber
public class TitanTridentDamageHandler {
	/**
	 * Replaces whatever amount the event carries, so a tagged trident always lands exactly 2.0
	 * (one heart), however the throw would otherwise have scored.
	 */
	private static final float TITAN_TRIDENT_DAMAGE = 2.0F; // fixed damage per hit
	
	/**
	 * This runs for every damage event on the game bus. Hits not caused by a trident tagged
	 * titansmod:titan_trident return early and keep their amount.
	 */
	@SubscribeEvent
	public static void onTitanTridentHit(LivingDamageEvent event) {
		// Check if damage source is from a projectile (trident thrown)
		if (event.getSource().m_7640_() instanceof ThrownTrident thrownTrident) {
			// Check if it's a Titan Trident by metadata
			if (!thrownTrident.getPersistentData().m_128471_("titansmod:titan_trident"))
				return;
			
			// Only affect server-side
			Level level = event.getEntity().m_9236_();
			if (level.m_5776_())
				return;
			
			// Apply the fixed damage
			event.setAmount(TITAN_TRIDENT_DAMAGE);
			
			// Visual effect on players hit
			if (event.getEntity() instanceof Player hit) {
				// The cast relies on the m_5776_ check above returning for every level that is not
				// a ServerLevel.
				ServerLevel serverLevel = (ServerLevel) level;
				
				serverLevel.m_8767_(ParticleTypes.f_123769_, hit.m_20185_(), hit.m_20186_() + 1, hit.m_20189_(), 
					20,
					0.4,
					0.4, 
					0.4, 
					0.1);
				
				serverLevel.m_8767_(ParticleTypes.f_123774_, hit.m_20185_(), hit.m_20186_() + 1, hit.m_20189_(), 
					10,
					0.3, 
					0.3, 
					0.3, 
					0.05);
				
				// Hit sound
				level.m_5594_(null, hit.m_20183_(), SoundEvents.f_12514_, 
					SoundSource.HOSTILE, 1.5F, 0.8F);
			}
		}
	}
}
