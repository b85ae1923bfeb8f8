/*
 * Item that, unless on cooldown, calls down four waves of seven fireballs, each wave falling onto
 * points ahead of the player along the look direction taken at the moment of use. Wave 0 spawns at
 * once on the server. Waves 1 to 3 are queued through TitansmodMod.queueServerWork at 5, 10 and 15
 * ticks, and each re-resolves the player by UUID so the wave is skipped if that player is gone,
 * not alive or in another level. Each BlazeringFireball replaces the vanilla impact with its own
 * area hit: 260 damage and 15 seconds of fire within 9 blocks, excluding the owner. It then
 * removes itself, and it also removes itself after 120 ticks in flight.
 */
package net.mcreator.titansmod.item;

import java.util.List;
import java.util.UUID;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BlazeringItem extends Item {
	/**
	 * This cooldown is set right after the waves are queued, and it outlasts the whole barrage,
	 * since the last wave fires at tick 15.
	 */
	private static final int COOLDOWN_TICKS = 160;
	private static final int WAVES = 4;
	private static final int FIREBALLS_PER_WAVE = 7;
	private static final float FIREBALL_DAMAGE = 260.0F;
	private static final float FIREBALL_RADIUS = 9.0F;
	private static final int FIRE_SECONDS = 15;

	public BlazeringItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237113_("Right click to activate fireball rain!").m_130940_(ChatFormatting.GOLD));
		super.m_7373_(stack, level, tooltip, flag);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// A stack on cooldown returns a fail result before anything is spawned.
		if (player.m_36335_().m_41519_(this))
			return InteractionResultHolder.m_19100_(stack);

		if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
			// The look vector is captured once here and reused by the queued waves. Turning the
			// camera afterwards does not steer later waves, but each wave's origin follows the
			// owner's eye position at the time it fires.
			Vec3 look = player.m_20154_().m_82541_();
			UUID ownerId = player.m_20148_();
			spawnWave(serverLevel, player, look, 0);
			// Later waves are delayed by 5 ticks each and only fire while the owner is still alive in this level
			for (int wave = 1; wave < WAVES; wave++) {
				final int scheduledWave = wave;
				// The delay is wave * 5 ticks: 5, 10 and 15 for waves 1, 2 and 3.
				TitansmodMod.queueServerWork(wave * 5, () -> {
					Player owner = serverLevel.m_7654_().m_6846_().m_11259_(ownerId);
					if (owner != null && owner.m_6084_() && owner.m_9236_() == serverLevel)
						spawnWave(serverLevel, owner, look, scheduledWave);
				});
			}
			player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
			serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 4.0F, 0.55F);
		}

		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}

	private static void spawnWave(ServerLevel level, Player owner, Vec3 look, int wave) {
		Vec3 eye = owner.m_146892_();
		// Only the horizontal part of the look sets the sideways axis. Looking straight up or down
		// leaves a squared length under 0.0001, so it falls back to +Z instead of normalising a
		// near-zero vector.
		Vec3 horizontal = new Vec3(look.f_82479_, 0.0, look.f_82481_);
		if (horizontal.m_82556_() < 0.0001) {
			horizontal = new Vec3(0.0, 0.0, 1.0);
		} else {
			horizontal = horizontal.m_82541_();
		}
		// This rotates horizontal 90 degrees in the XZ plane; for example, horizontal (0,0,1)
		// gives right (-1,0,0).
		Vec3 right = new Vec3(-horizontal.f_82481_, 0.0, horizontal.f_82479_);

		// Waves land further out along the full 3D look: 24, 37, 50 and 63 blocks for waves 0 to
		// 3. A steep look therefore also moves the centre up or down.
		double distance = 24.0 + wave * 13.0;
		Vec3 waveCenter = eye.m_82549_(look.m_82490_(distance));
		for (int i = 0; i < FIREBALLS_PER_WAVE; i++) {
			// (i - 3) * 4 spaces the balls 4 blocks apart, from -12 to +12 for i = 0..6, plus up
			// to ±1 of random jitter. forwardJitter then adds up to ±4.5 along the horizontal.
			double lateral = (i - (FIREBALLS_PER_WAVE - 1) / 2.0) * 4.0 + (owner.m_217043_().m_188500_() - 0.5) * 2.0;
			double forwardJitter = (owner.m_217043_().m_188500_() - 0.5) * 9.0;
			Vec3 target = waveCenter.m_82549_(right.m_82490_(lateral)).m_82549_(horizontal.m_82490_(forwardJitter));
			// Each ball spawns 25 to 34 blocks above its target with up to ±2.5 sideways offset.
			// Its direction points from spawn to target, so each ball falls onto its own spot.
			Vec3 spawn = target.m_82520_((owner.m_217043_().m_188500_() - 0.5) * 5.0, 25.0 + owner.m_217043_().m_188500_() * 9.0, (owner.m_217043_().m_188500_() - 0.5) * 5.0);
			Vec3 direction = target.m_82546_(spawn).m_82541_();
			BlazeringFireball fireball = new BlazeringFireball(level, owner, direction);
			fireball.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
			level.m_7967_(fireball);
		}
		level.m_8767_(ParticleTypes.f_123744_, waveCenter.f_82479_, waveCenter.f_82480_ + 4.0, waveCenter.f_82481_, 45, 9.0, 4.0, 9.0, 0.03);
		level.m_5594_(null, owner.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 3.0F, 0.7F + wave * 0.08F);
	}

	private static class BlazeringFireball extends LargeFireball {
		private BlazeringFireball(Level level, Player owner, Vec3 direction) {
			// The final 3 goes to LargeFireball's constructor. Because m_6532_ below does not call
			// super, impact effects come only from that override.
			super(level, owner, direction.f_82479_, direction.f_82480_, direction.f_82481_, 3);
		}

		@Override
		public void m_8119_() {
			super.m_8119_();
			// The server discards a ball that has flown 120 ticks without hitting anything.
			if (!this.m_9236_().m_5776_() && this.f_19797_ >= 120) {
				this.m_146870_();
			}
		}

		@Override
		protected void m_6532_(HitResult result) {
			// Non-server levels return with no effect; only the server applies damage and removes
			// the ball.
			if (!(this.m_9236_() instanceof ServerLevel serverLevel))
				return;

			Entity projectileOwner = this.m_19749_();
			// Damage is credited to the owner while it is a Player; otherwise the source from
			// m_269264_() is used.
			DamageSource source = projectileOwner instanceof Player player ? this.m_269291_().m_269075_(player) : this.m_269291_().m_269264_();
			Vec3 center = this.m_20182_();
			// The box query keeps candidates within the hitbox grown by 9, and the
			// squared-distance test trims that to a 9-block sphere measured to each target's
			// mid-height. For example, a target 2 tall with feet 8.5 below the ball is 7.5 from
			// it, so it is hit.
			double radiusSquared = FIREBALL_RADIUS * FIREBALL_RADIUS;
			AABB area = this.m_20191_().m_82400_(FIREBALL_RADIUS);
			for (LivingEntity target : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, candidate -> candidate.m_6084_() && candidate != projectileOwner)) {
				Vec3 targetCenter = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
				if (center.m_82557_(targetCenter) <= radiusSquared) {
					target.m_6469_(source, FIREBALL_DAMAGE);
					target.m_20254_(FIRE_SECONDS);
				}
			}

			serverLevel.m_8767_(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
			serverLevel.m_8767_(ParticleTypes.f_123744_, center.f_82479_, center.f_82480_, center.f_82481_, 55, FIREBALL_RADIUS * 0.45, FIREBALL_RADIUS * 0.35, FIREBALL_RADIUS * 0.45, 0.08);
			serverLevel.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0F, Mth.m_216283_(serverLevel.f_46441_, 0.65F, 0.85F));
			// Discarding after the area loop makes each ball deal its hit once.
			this.m_146870_();
		}
	}
}
