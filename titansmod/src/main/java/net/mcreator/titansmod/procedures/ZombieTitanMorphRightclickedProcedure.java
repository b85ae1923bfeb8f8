/*
 * Runs a zombie titan transformation for players. execute starts it on the server, records
 * per-UUID state in static maps and a flag in the player's persistent NBT, and swaps in
 * config-driven max health, effects and an item. Clients learn the state from
 * SyncZombieMorphStatePacket. While morphed they send empty TramplePacket, RottenRainPacket or
 * LaserPacket on key presses, and the server checks the map, the NBT flag and a game-tick cooldown
 * before running each attack. Attacks spread their work over later ticks through
 * TitansmodMod.queueServerWork. Tick, damage, login, logout, respawn and death handlers keep the
 * maps and the NBT flag in agreement.
 */
package net.mcreator.titansmod.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.mcreator.titansmod.entity.MorphTitanCombat;
import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Holds all state in static fields, so one copy per side is shared by every player and handler.
 */
@Mod.EventBusSubscriber
public class ZombieTitanMorphRightclickedProcedure {

	/**
	 * Morph state per player UUID. On the server it is written by activation and login; on a
	 * client only sync packets write it. A missing key reads as not morphed wherever getOrDefault
	 * is used.
	 */
	private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
	/**
	 * Value of the max-health attribute at activation, keyed by UUID; every cleanup path removes
	 * it again.
	 */
	private static final Map<UUID, Double> originalMaxHealth = new HashMap<>();
	private static final Map<UUID, Float> originalHealth = new HashMap<>();
	/**
	 * Each cooldown map stores the game tick at which the ability becomes usable again. Activation
	 * stores 0, and game time is never below 0, so a fresh morph has all three abilities ready.
	 */
	private static final Map<UUID, Long> trampleCooldown = new HashMap<>();
	private static final Map<UUID, Long> rottenRainCooldown = new HashMap<>();
	private static final Map<UUID, Long> laserCooldown = new HashMap<>();

	/**
	 * Item cooldown in ticks for the morph item: 3600 / 20 = 180 seconds at 20 ticks per second.
	 */
	private static final int MORPH_COOLDOWN = 3600;
	/**
	 * Tick lengths 220, 140 and 400 are 11 s, 7 s and 20 s at 20 ticks per second, the figures
	 * shown in the activation chat text.
	 */
	private static final int TRAMPLE_COOLDOWN_TICKS = 220;
	private static final int ROTTEN_RAIN_COOLDOWN_TICKS = 140;
	private static final int LASER_COOLDOWN_TICKS = 400;

	// Reads the titan's max health from config
	private static float getTitanMaxHP() {
		return ConfigHandlerTitans.getMorphHealth("zombie_titan");
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both the client and server predicates accept a peer only if it reports exactly the same
	 * version string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
			ResourceLocation.parse("titansmod:zombie_titan_network"),
			() -> PROTOCOL_VERSION,
			version -> PROTOCOL_VERSION.equals(version),
			version -> PROTOCOL_VERSION.equals(version)
	);

	/**
	 * Returns false for null or unknown players. It reads the local map, so on a client it
	 * reflects only what sync packets have delivered.
	 */
	public static boolean isPlayerMorphed(Player player) {
		if (player == null) return false;
		return isMorphed.getOrDefault(player.m_20148_(), false);
	}

	/**
	 * id() hands out 0, 1, 2, 3 in the order of the registrations below; both sides must register
	 * in the same order so discriminators match.
	 */
	private static int packetId = 0;
	private static int id() { return packetId++; }

	static {
		MinecraftForge.EVENT_BUS.register(ZombieTitanMorphRightclickedProcedure.class);
		PACKET_HANDLER.registerMessage(id(), SyncZombieMorphStatePacket.class,
				SyncZombieMorphStatePacket::encode, SyncZombieMorphStatePacket::decode,
				SyncZombieMorphStatePacket::handle);
		PACKET_HANDLER.registerMessage(id(), TramplePacket.class,
				TramplePacket::encode, TramplePacket::decode,
				TramplePacket::handle);
		PACKET_HANDLER.registerMessage(id(), RottenRainPacket.class,
				RottenRainPacket::encode, RottenRainPacket::decode,
				RottenRainPacket::handle);
		PACKET_HANDLER.registerMessage(id(), LaserPacket.class,
				LaserPacket::encode, LaserPacket::decode,
				LaserPacket::handle);
	}

	/**
	 * Server-to-client message carrying one player's UUID and morph flag.
	 */
	public static class SyncZombieMorphStatePacket {
		private final UUID playerId;
		private final boolean isMorphed;

		public SyncZombieMorphStatePacket(UUID playerId, boolean isMorphed) {
			this.playerId = playerId;
			this.isMorphed = isMorphed;
		}

		public static void encode(SyncZombieMorphStatePacket msg, FriendlyByteBuf buf) {
			buf.m_130077_(msg.playerId);
			buf.writeBoolean(msg.isMorphed);
		}

		public static SyncZombieMorphStatePacket decode(FriendlyByteBuf buf) {
			return new SyncZombieMorphStatePacket(buf.m_130259_(), buf.readBoolean());
		}

		public static void handle(SyncZombieMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
			// Applies the flag only when received on the client; a copy that reaches the server is
			// marked handled and ignored. enqueueWork moves the map write onto the main thread.
			if (ctx.get().getDirection().getReceptionSide().isClient()) {
				ctx.get().enqueueWork(() -> {
					ZombieTitanMorphRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed);
				});
			}
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Carries no fields: the packet type alone asks the server to trample for the sending player.
	 */
	public static class TramplePacket {
		public static void encode(TramplePacket msg, FriendlyByteBuf buf) {}
		public static TramplePacket decode(FriendlyByteBuf buf) { return new TramplePacket(); }
		public static void handle(TramplePacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				Player player = ctx.get().getSender();
				// The sender is set only for messages coming from a client; the side check keeps
				// the attack on the server level.
				if (player != null && !player.m_9236_().f_46443_) {
					handleTrample(player);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}

	public static class RottenRainPacket {
		public static void encode(RottenRainPacket msg, FriendlyByteBuf buf) {}
		public static RottenRainPacket decode(FriendlyByteBuf buf) { return new RottenRainPacket(); }
		public static void handle(RottenRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				Player player = ctx.get().getSender();
				if (player != null && !player.m_9236_().f_46443_) {
					handleRottenRain(player);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}

	public static class LaserPacket {
		public static void encode(LaserPacket msg, FriendlyByteBuf buf) {}
		public static LaserPacket decode(FriendlyByteBuf buf) { return new LaserPacket(); }
		public static void handle(LaserPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				Player player = ctx.get().getSender();
				if (player != null && !player.m_9236_().f_46443_) {
					handleLaser(player);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Entry point for using the morph item. It refuses if the player is already morphed or the
	 * item is on cooldown; otherwise it starts the cooldown and queues activation on the server
	 * thread.
	 */
	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof Player player)) return;
		if (player.m_9236_().f_46443_) return;

		UUID playerId = player.m_20148_();

		if (isMorphed.getOrDefault(playerId, false)) {
			player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
			return;
		}

		if (player.m_36335_().m_41519_(TitansmodModItems.ZOMBIE_TITAN_MORPH.get())) {
			player.m_5661_(Component.m_237113_("§cTransformation on cooldown!"), true);
			return;
		}

		// The cooldown is set before activation runs, so a second use inside 3600 ticks is refused
		// even while activation is still queued.
		player.m_36335_().m_41524_(TitansmodModItems.ZOMBIE_TITAN_MORPH.get(), MORPH_COOLDOWN);

		if (player instanceof ServerPlayer) {
			// Activation is deferred to the server's task queue. The map is checked again inside
			// the task so two queued uses cannot activate twice.
			player.m_20194_().execute(() -> {
				if (!isMorphed.getOrDefault(playerId, false)) {
					activateZombieTitanMorph(player);
				}
			});
		}
	}

	/**
	 * Records state, syncs clients, plays effects, then applies the stat changes. The NBT flag
	 * written here outlives a relog, and the tick and ability handlers treat it as the check
	 * against the maps.
	 */
	private static void activateZombieTitanMorph(Player player) {
		UUID playerId = player.m_20148_();
		Level world = player.m_9236_();

		// Starts all three ability cooldowns at 0, so each ability can fire immediately.
		isMorphed.put(playerId, true);
		originalMaxHealth.put(playerId, player.m_21051_(Attributes.f_22276_).m_22115_());
		originalHealth.put(playerId, player.m_21223_());
		trampleCooldown.put(playerId, 0L);
		rottenRainCooldown.put(playerId, 0L);
		laserCooldown.put(playerId, 0L);

		CompoundTag data = player.getPersistentData();
		data.m_128379_("IsZombieTitanMorph", true);
		data.m_128359_("MorphType", "zombie_titan");

		if (player instanceof ServerPlayer sp) {
			// Sends the true flag to the player and to every client tracking them, so other
			// clients also see the morph.
			PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sp),
					new SyncZombieMorphStatePacket(playerId, true));
		}

		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12598_, SoundSource.PLAYERS, 2.0F, 0.5F);

		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11894_, SoundSource.PLAYERS, 1.5F, 0.7F);

		if (world instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123755_,
					player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
					100, 2.0, 2.0, 2.0, 0.1);

			serverLevel.m_8767_(ParticleTypes.f_123813_,
					player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
					15, 1.5, 1.5, 1.5, 0.0);
		}

		// Five effects with Integer.MAX_VALUE duration, amplifiers 1, 4, 0, 1 and 9, both boolean
		// flags false; endZombieTitanMorph removes the same five.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 4, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, Integer.MAX_VALUE, 0, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, Integer.MAX_VALUE, 1, false, false));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, Integer.MAX_VALUE, 9, false, false));

		// The max is raised before health is set, because health is clamped to the current max;
		// swapping the two lines would cap health at the old value.
		player.m_21051_(Attributes.f_22276_).m_22100_(getTitanMaxHP());
		player.m_21153_(getTitanMaxHP());

		player.m_7911_(0.0f);

		ItemStack sword = new ItemStack(Items.f_42383_);
		player.m_150109_().m_36054_(sword);

		player.m_5661_(Component.m_237113_("§2=== ZOMBIE TITAN MORPH ==="), false);
		player.m_5661_(Component.m_237113_(String.format("§6Zombie Titan activated! Total HP: %.0f", getTitanMaxHP())), false);
		player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
		player.m_5661_(Component.m_237113_("§bControls:"), false);
		player.m_5661_(Component.m_237113_("§7- X: Trample Attack (11s cooldown)"), false);
		player.m_5661_(Component.m_237113_("§7- K: Rotten Flesh Rain (7s cooldown)"), false);
		player.m_5661_(Component.m_237113_("§7- O: Laser Attack (20s cooldown)"), false);
		player.m_5661_(Component.m_237113_("§cUndead titan of destruction!"), true);
	}

	/**
	 * Reverses activation: clears the maps and NBT, tells clients, resets max health to a fixed 20
	 * and clamps health down to it, removes the five effects and plays a sound.
	 */
	private static void endZombieTitanMorph(Player player) {
		UUID playerId = player.m_20148_();

		cleanupPlayerData(playerId);

		CompoundTag data = player.getPersistentData();
		data.m_128379_("IsZombieTitanMorph", false);
		data.m_128473_("MorphType");

		if (player instanceof ServerPlayer sp) {
			PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> sp),
					new SyncZombieMorphStatePacket(playerId, false));
		}

		player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
		// Health is lowered only if above 20; a player already at or below 20 keeps their current
		// value.
		if (player.m_21223_() > 20.0f) {
			player.m_21153_(20.0f);
		}

		player.m_21195_(MobEffects.f_19596_);
		player.m_21195_(MobEffects.f_19600_);
		player.m_21195_(MobEffects.f_19611_);
		player.m_21195_(MobEffects.f_19603_);
		player.m_21195_(MobEffects.f_19618_);

		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12603_, SoundSource.PLAYERS, 1.0F, 0.8F);

		player.m_5661_(Component.m_237113_("§7Zombie Titan transformation ended"), true);
	}

	/**
	 * Drops the player from all six maps. It does not touch the NBT flag; callers clear that
	 * themselves when needed.
	 */
	private static void cleanupPlayerData(UUID playerId) {
		isMorphed.remove(playerId);
		originalMaxHealth.remove(playerId);
		originalHealth.remove(playerId);
		trampleCooldown.remove(playerId);
		rottenRainCooldown.remove(playerId);
		laserCooldown.remove(playerId);
	}

	/**
	 * Runs once per player tick, at END and only on the server. It first drops map state whose NBT
	 * flag has been cleared, then refreshes the HUD and emits ambient particles.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Player player = event.player;
		if (player.m_9236_().f_46443_) return;

		UUID playerId = player.m_20148_();

		// When the flag was removed outside this class, the maps are cleared here, so the morph
		// counts as ended from the next check onward.
		if (isMorphed.getOrDefault(playerId, false) && !player.getPersistentData().m_128471_("IsZombieTitanMorph")) {
			cleanupPlayerData(playerId);
		}

		if (!isMorphed.getOrDefault(playerId, false)) return;

		long currentTick = player.m_9236_().m_46467_();
		// Runs once every 20 game ticks. Seconds use integer division: 219 ticks left shows as
		// 10s.
		if (currentTick % 20 == 0) {
			float currentHP = player.m_21223_();

			StringBuilder cooldownInfo = new StringBuilder();
			Long tramCD = trampleCooldown.getOrDefault(playerId, 0L);
			Long rainCD = rottenRainCooldown.getOrDefault(playerId, 0L);
			Long lasCD = laserCooldown.getOrDefault(playerId, 0L);

			if (currentTick < tramCD) {
				cooldownInfo.append(" §7X:").append((tramCD - currentTick) / 20).append("s");
			}
			if (currentTick < rainCD) {
				cooldownInfo.append(" §7K:").append((rainCD - currentTick) / 20).append("s");
			}
			if (currentTick < lasCD) {
				cooldownInfo.append(" §7O:").append((lasCD - currentTick) / 20).append("s");
			}

			// Percent of the configured titan max. Example: 150 of 200 is exactly 75, which fails
			// "> 75" and takes the second color; 151 of 200 takes the first.
			float hpPercent = (currentHP / getTitanMaxHP()) * 100;
			String hpColor = hpPercent > 75 ? "§a" : hpPercent > 50 ? "§e" : hpPercent > 25 ? "§6" : "§c";

			player.m_5661_(Component.m_237113_(String.format("§2🧟 Zombie Titan: §6ACTIVE§f | HP: %s%.0f§f/%.0f §7(%.1f%%)%s",
					hpColor, currentHP, getTitanMaxHP(), hpPercent, cooldownInfo.toString())), true);
		}

		// A 1-in-15 roll each tick gives about 1.33 particles per second.
		if (player.m_9236_().f_46441_.m_188503_(15) == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123757_,
					player.m_20185_() + (Math.random() - 0.5) * 2,
					player.m_20186_() + Math.random() * 3,
					player.m_20189_() + (Math.random() - 0.5) * 2,
					1, 0.0, 0.05, 0.0, 0.0);
		}
	}

	/**
	 * Every 200 server ticks, sweeps online players and clears map state left without the NBT
	 * flag, catching players whose tick handler has not yet run.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;

		if (event.getServer().m_129921_() % 200 == 0) {
			for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
				UUID playerId = player.m_20148_();
				if (!player.getPersistentData().m_128471_("IsZombieTitanMorph") &&
						isMorphed.getOrDefault(playerId, false)) {
					cleanupPlayerData(playerId);
				}
			}
		}
	}

	/**
	 * Ends the morph when the incoming damage would bring health to zero or below; otherwise it
	 * reports the hit in the action bar.
	 */
	@SubscribeEvent
	public static void onPlayerDamage(LivingDamageEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (player.m_9236_().f_46443_) return;

		UUID playerId = player.m_20148_();
		if (!isMorphed.getOrDefault(playerId, false)) return;

		float damageAmount = event.getAmount();

		// Uses health before the damage is applied: health 30 and damage 30 give 0, which ends the
		// morph.
		if (player.m_21223_() - event.getAmount() <= 0) {
			endZombieTitanMorph(player);
		} else if (player instanceof ServerPlayer) {
			// The message runs two server ticks later so it reads health after the damage has been
			// applied; the alive check skips it if the player died in between.
			player.m_9236_().m_7654_().m_6937_(new net.minecraft.server.TickTask(
					player.m_9236_().m_7654_().m_129921_() + 2,
					() -> {
						if (player.m_6084_()) {
							player.m_5661_(Component.m_237113_(String.format("§c💀 Took %.1f damage! HP: §e%.0f§f/%.0f",
									damageAmount, player.m_21223_(), getTitanMaxHP())), true);
						}
					}
			));
		}
	}

	/**
	 * Rebuilds the map entry from the NBT flag on login. Cooldown maps get no entries here, so
	 * getOrDefault reads 0 and every ability is ready after a relog. The sync goes only to the
	 * joining player.
	 */
	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		Player player = event.getEntity();
		if (player.m_9236_().f_46443_) return;

		UUID playerId = player.m_20148_();
		boolean wasNBTMorph = player.getPersistentData().m_128471_("IsZombieTitanMorph");

		if (wasNBTMorph) {
			isMorphed.put(playerId, true);

			if (player instanceof ServerPlayer sp) {
				PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
						new SyncZombieMorphStatePacket(playerId, true));
			}
			player.m_5661_(Component.m_237113_("§6Zombie Titan morph restored!"), false);
		} else {
			// Without the flag, any stale map entries for this UUID are dropped.
			cleanupPlayerData(playerId);
		}
	}

	/**
	 * Removes the five per-session maps for a morphed player but leaves the isMorphed entry; the
	 * next login overwrites that entry from NBT or clears it.
	 */
	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		Player player = event.getEntity();
		UUID playerId = player.m_20148_();

		if (isMorphed.getOrDefault(playerId, false)) {
			originalMaxHealth.remove(playerId);
			originalHealth.remove(playerId);
			trampleCooldown.remove(playerId);
			rottenRainCooldown.remove(playerId);
			laserCooldown.remove(playerId);
		}
	}

	/**
	 * Clears the NBT flag and maps on every respawn, whether or not the player was morphed, then
	 * tells only that client the morph is off.
	 */
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		if (player.m_9236_().f_46443_) return;

		UUID playerId = player.m_20148_();

		player.getPersistentData().m_128379_("IsZombieTitanMorph", false);
		player.getPersistentData().m_128473_("MorphType");

		cleanupPlayerData(playerId);

		// A max health above 100 is taken as leftover titan health and reset to 20, with health
		// set to match; values up to 100 are kept.
		if (player.m_21051_(Attributes.f_22276_).m_22115_() > 100.0) {
			player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
			player.m_21153_(20.0f);
		}

		if (player instanceof ServerPlayer sp) {
			PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
					new SyncZombieMorphStatePacket(playerId, false));
		}
	}

	/**
	 * Clears the flag and maps only when the map says the player is morphed.
	 */
	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;

		UUID playerId = player.m_20148_();
		if (isMorphed.getOrDefault(playerId, false)) {
			player.getPersistentData().m_128379_("IsZombieTitanMorph", false);
			player.getPersistentData().m_128473_("MorphType");
			cleanupPlayerData(playerId);
		}
	}

	/**
	 * Client-only handler turning key presses into ability requests for the local player.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onKeyInput(InputEvent.Key event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) return;
		// Returns while a screen is open, so typing those letters in chat or menus sends nothing.
		if (mc.f_91080_ != null) return;
		if (!isMorphed.getOrDefault(mc.f_91074_.m_20148_(), false)) return;

		// GLFW key codes: 88 = X, 75 = K, 79 = O
		if (event.getAction() == GLFW.GLFW_PRESS) {
			// Only the initial press counts; repeats and releases fall through without sending.
			if (event.getKey() == GLFW.GLFW_KEY_X) {
				PACKET_HANDLER.sendToServer(new TramplePacket());
			} else if (event.getKey() == GLFW.GLFW_KEY_K) {
				PACKET_HANDLER.sendToServer(new RottenRainPacket());
			} else if (event.getKey() == GLFW.GLFW_KEY_O) {
				PACKET_HANDLER.sendToServer(new LaserPacket());
			}
		}
	}

	/**
	 * Server side of the trample request. Both the map and the NBT flag must agree; a map entry
	 * without the flag is cleared and the request dropped.
	 */
	private static void handleTrample(Player player) {
		if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;
		if (!player.getPersistentData().m_128471_("IsZombieTitanMorph")) {
			cleanupPlayerData(player.m_20148_());
			return;
		}

		UUID playerId = player.m_20148_();
		long currentTick = player.m_9236_().m_46467_();

		Long cooldownEnd = trampleCooldown.getOrDefault(playerId, 0L);
		if (currentTick < cooldownEnd) {
			// The +1 rounds the remainder up: 219 ticks left gives 219 / 20 = 10, shown as 11s.
			int secondsLeft = (int)((cooldownEnd - currentTick) / 20) + 1;
			player.m_5661_(Component.m_237113_("§cTrample cooldown: " + secondsLeft + "s"), true);
			return;
		}

		performTrample(player);
		// The cooldown is stored after the attack has been scheduled, counted from the tick of the
		// request.
		trampleCooldown.put(playerId, currentTick + TRAMPLE_COOLDOWN_TICKS);
	}

	/**
	 * Launches the player upward, then schedules sixteen shock rings at growing radii and delays.
	 */
	private static void performTrample(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

		player.m_20256_(player.m_20184_().m_82520_(0, 2.5, 0));
		// Marks the player so the added velocity is sent to their client.
		player.f_19864_ = true;

		player.m_9236_().m_5594_(null, player.m_20183_(),
				SoundEvents.f_12057_, SoundSource.PLAYERS, 3.0F, 0.5F);

		// Radii 5, 8, …, 50 give 16 rings. Each ring's delay is radius/3, from 1 to 16 ticks, so
		// outer rings fire later.
		for (int radius = 5; radius <= 50; radius += 3) {
			final int delay = radius / 3;
			// The center is read at request time, so later rings land around where the player
			// stood when trampling began.
			BlockPos center = player.m_20183_();

			scheduleRingDelayed(serverLevel, center, radius, delay, player);
		}

		player.m_5661_(Component.m_237113_("§6TRAMPLE!"), true);
	}

	private static void scheduleRingDelayed(ServerLevel serverLevel, BlockPos center, int radius, int delay, Player owner) {
		// delay counts server ticks, one for each re-submission. With delay 0 the ring is created
		// immediately.
		new Object() {
			int ticks = 0;
			void tick() {
				if (ticks >= delay) {
					createBlockJumpRing(serverLevel, center, radius, owner);
				} else {
					ticks++;
					// Each pass waits one server tick, so delay d needs d re-submissions and d + 1
					// calls to tick.
					TitansmodMod.queueServerWork(1, this::tick);
				}
			}
		}.tick();
	}

	/**
	 * Tests 18 points around the circle, one every 20°. For each it finds the ground, may throw
	 * the block up as a falling entity, and hurts grounded entities nearby. Points on multiples of
	 * 40° also schedule lightning.
	 */
	private static void createBlockJumpRing(ServerLevel level, BlockPos center, int radius, Player player) {
		for (int angle = 0; angle < 360; angle += 20) {
			double radians = Math.toRadians(angle);
			// Casting truncates toward zero: radius 5 at 20° gives x = (int) 4.70 = 4 and z =
			// (int) 1.71 = 1.
			int x = (int)(radius * Math.cos(radians));
			int z = (int)(radius * Math.sin(radians));

			BlockPos pos = center.m_7918_(x, 0, z);

			BlockPos groundPos = null;
			// Scans 21 heights from 10 above to 10 below, top down, for the first solid block with
			// air above. If none is found the point is skipped.
			for (int y = 10; y >= -10; y--) {
				BlockPos check = pos.m_7918_(0, y, 0);
				if (!level.m_8055_(check).m_60795_() && level.m_8055_(check.m_7494_()).m_60795_()) {
					groundPos = check;
					break;
				}
			}

			if (groundPos != null) {
				BlockState blockState = level.m_8055_(groundPos);

				// Skips one excluded block type and any block whose destroy-speed check returns a
				// negative value.
				if (!blockState.m_60795_() && blockState.m_60734_() != Blocks.f_50752_ &&
						blockState.m_60800_(level, groundPos) >= 0) {
					FallingBlockEntity fb = FallingBlockEntity.m_201971_(level, groundPos, blockState);
					// Mark as owned by the morphed player
					MorphTitanCombat.markOwned(fb, player);
					fb.f_31942_ = 1;
					fb.f_31943_ = true;
					fb.m_149656_(2.0F, 40);

					// Small random sideways drift within ±0.05 and an upward speed between 0.6 and
					// 0.9.
					fb.m_20334_(
							(level.f_46441_.m_188500_() - 0.5) * 0.1,
							0.6 + level.f_46441_.m_188500_() * 0.3,
							(level.f_46441_.m_188500_() - 0.5) * 0.1
					);
				}

				// The box extends 2 blocks in x and z and 3 in y around the ground block;
				// neighbouring boxes on a ring overlap, so one entity can fall inside several.
				AABB dmgBox = new AABB(groundPos).m_82377_(2.0, 3.0, 2.0);
				for (LivingEntity e : TitanHitboxHelper.getLivingEntities(level, dmgBox)) {
					// Only grounded entities other than the player are hit: 25 damage from the
					// player plus an upward push of 0.8.
					if (e != null && e != player && e.m_20096_()) {
						e.m_6469_(level.m_269111_().m_269075_(player), 25.0f);
						e.m_20256_(e.m_20184_().m_82520_(0, 0.8, 0));
					}
				}

				// Lightning follows on every second point (multiples of 40°), 9 per ring, 8 ticks
				// later.
				if (angle % 40 == 0) {
					BlockPos lpos = groundPos.m_7494_();
					new Object() {
						int t = 0;
						void tick() {
							// t is compared before incrementing, so calls with t = 0 to 7
							// re-submit and the ninth call spawns the bolt.
							if (t++ >= 8) {
								spawnLightning(level, lpos, player);
							} else {
								TitansmodMod.queueServerWork(1, this::tick);
							}
						}
					}.tick();
				}
			}
		}

		// Sound and particles play once per ring at its shared center.
		level.m_5594_(null, center, SoundEvents.f_11913_,
				SoundSource.HOSTILE, 3.0F, 0.6F);
		level.m_8767_(ParticleTypes.f_123812_,
				center.m_123341_(), center.m_123342_(), center.m_123343_(),
				5, 2.0, 0.5, 2.0, 0.0);
	}

	/**
	 * Same gate as handleTrample, with the rotten rain cooldown map and 140 ticks.
	 */
	private static void handleRottenRain(Player player) {
		if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;
		if (!player.getPersistentData().m_128471_("IsZombieTitanMorph")) {
			cleanupPlayerData(player.m_20148_());
			return;
		}

		UUID playerId = player.m_20148_();
		long currentTick = player.m_9236_().m_46467_();

		Long cooldownEnd = rottenRainCooldown.getOrDefault(playerId, 0L);
		if (currentTick < cooldownEnd) {
			int secondsLeft = (int)((cooldownEnd - currentTick) / 20) + 1;
			player.m_5661_(Component.m_237113_("§cRotten Rain cooldown: " + secondsLeft + "s"), true);
			return;
		}

		performRottenRain(player);
		rottenRainCooldown.put(playerId, currentTick + ROTTEN_RAIN_COOLDOWN_TICKS);
	}

	/**
	 * Plays a sound and hands the player's current position to spawnRottenRainWave, which spreads
	 * 50 drops over time.
	 */
	private static void performRottenRain(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

		player.m_9236_().m_5594_(null, player.m_20183_(),
				SoundEvents.f_11894_, SoundSource.PLAYERS, 3.0F, 0.7F);

		spawnRottenRainWave(serverLevel, player.m_20182_(), 50, player);

		player.m_5661_(Component.m_237113_("§2ROTTEN RAIN!"), true);
	}

	/**
	 * Drop i is queued i * 4 ticks ahead, so 50 drops span ticks 0 to 196. Every drop uses the
	 * origin captured at the moment of the request.
	 */
	private static void spawnRottenRainWave(ServerLevel level, Vec3 origin, int count, Player owner) {
		for (int i = 0; i < count; i++) {
			TitansmodMod.queueServerWork(i * 4, () -> spawnRottenFleshItem(level, origin, owner));
		}
	}

	private static void spawnRottenFleshItem(ServerLevel level, Vec3 origin, Player owner) {
		// Each offset lies within ±30 blocks of the origin, a 60 by 60 area.
		double offsetX = (level.f_46441_.m_188500_() - 0.5) * 60.0;
		double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 60.0;

		double spawnX = origin.f_82479_ + offsetX;
		double spawnZ = origin.f_82481_ + offsetZ;

		BlockPos targetPos = BlockPos.m_274561_(spawnX, origin.f_82480_, spawnZ);
		BlockPos groundPos = targetPos;

		// Scans 91 heights from 30 above to 60 below the origin's y for the first non-air block
		// with no fluid. If none qualifies, groundPos stays at the origin height.
		for (int y = 30; y >= -60; y--) {
			BlockPos check = targetPos.m_7918_(0, y, 0);
			if (!level.m_8055_(check).m_60795_() && level.m_8055_(check).m_60819_().m_76178_()) {
				groundPos = check;
				break;
			}
		}

		// The item appears 60 blocks above the ground, moving down at 2.5 per tick with a small
		// random sideways drift.
		double spawnY = groundPos.m_123342_() + 60;
		int fallTicks = 35;

		ItemEntity item = new ItemEntity(level, spawnX, spawnY, spawnZ,
				new ItemStack(Items.f_42583_, 1));

		item.m_20334_(
				(level.f_46441_.m_188500_() - 0.5) * 0.3,
				-2.5,
				(level.f_46441_.m_188500_() - 0.5) * 0.3
		);

		item.m_32010_(32767);
		item.m_146915_(true);

		level.m_7967_(item);

		final BlockPos explosionPos = groundPos.m_7494_();

		// After 35 ticks the item is discarded if still present, and the explosion fires at the
		// block above the ground whether or not the item landed.
		TitansmodMod.queueServerWork(fallTicks, () -> {
			if (!item.m_213877_()) {
				item.m_146870_();
			}
			triggerFleshExplosion(level, explosionPos, owner);
		});

		level.m_5594_(null,
				BlockPos.m_274561_(spawnX, spawnY, spawnZ),
				SoundEvents.f_11874_, SoundSource.HOSTILE, 0.8F, 0.6F);
	}

	/**
	 * Explosion of power 5 with MOB interaction, credited to the owner. Every other player within
	 * 8 blocks gets a 400-tick effect at amplifier 2, then lightning and particles follow at the
	 * same spot.
	 */
	private static void triggerFleshExplosion(ServerLevel level, BlockPos explosionPos, Player owner) {
		level.m_254849_(
				owner,
				explosionPos.m_123341_() + 0.5, explosionPos.m_123342_(), explosionPos.m_123343_() + 0.5,
				5.0F,
				Level.ExplosionInteraction.MOB
		);

		// Inflating by 8 on every side makes a box 17 blocks wide around the explosion block.
		AABB hungerBox = new AABB(explosionPos).m_82400_(8.0);
		for (Player p : level.m_45976_(Player.class, hungerBox)) {
			if (p != owner) {
				p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 400, 2));
			}
		}

		spawnLightning(level, explosionPos, owner);

		level.m_8767_(ParticleTypes.f_123813_,
				explosionPos.m_123341_() + 0.5, explosionPos.m_123342_() + 1, explosionPos.m_123343_() + 0.5,
				20, 2.0, 1.0, 2.0, 0.0);
		level.m_8767_(ParticleTypes.f_123744_,
				explosionPos.m_123341_() + 0.5, explosionPos.m_123342_() + 1, explosionPos.m_123343_() + 0.5,
				30, 2.0, 1.5, 2.0, 0.1);
	}

	/**
	 * Same gate as handleTrample, with the laser cooldown map and 400 ticks.
	 */
	private static void handleLaser(Player player) {
		if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;
		if (!player.getPersistentData().m_128471_("IsZombieTitanMorph")) {
			cleanupPlayerData(player.m_20148_());
			return;
		}

		UUID playerId = player.m_20148_();
		long currentTick = player.m_9236_().m_46467_();

		Long cooldownEnd = laserCooldown.getOrDefault(playerId, 0L);
		if (currentTick < cooldownEnd) {
			int secondsLeft = (int)((cooldownEnd - currentTick) / 20) + 1;
			player.m_5661_(Component.m_237113_("§cLaser cooldown: " + secondsLeft + "s"), true);
			return;
		}

		performLaser(player);
		laserCooldown.put(playerId, currentTick + LASER_COOLDOWN_TICKS);
	}

	/**
	 * Fires four straight beams along +z, -z, +x and -x from the player's chest height for 160
	 * consecutive ticks.
	 */
	private static void performLaser(Player player) {
		if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

		player.m_9236_().m_5594_(null, player.m_20183_(),
				SoundEvents.f_11736_, SoundSource.PLAYERS, 3.0F, 0.5F);

		// Each pair is {dirX, dirZ}, a unit step along one horizontal axis.
		double[][] dirs = {{0, -1}, {0, 1}, {1, 0}, {-1, 0}};

		// 160 iterations, each re-submitted for the next server tick. The origin is recomputed
		// every step so the beams follow the player.
		new Object() {
			int tick = 0;
			void run() {
				if (tick >= 160) {
					serverLevel.m_5594_(null, player.m_20183_(),
							SoundEvents.f_11738_, SoundSource.PLAYERS, 2.0F, 0.5F);
					return;
				}

				// Beam height is 60% of the player's current height above their feet, taken fresh
				// on each tick.
				double laserY = player.m_20186_() + player.m_20206_() * 0.6;
				Vec3 origin = new Vec3(player.m_20185_(), laserY, player.m_20189_());

				for (double[] dir : dirs) {
					fireLaserBeam(serverLevel, origin, dir[0], dir[1], laserY, player);
				}

				// The loop sound plays on ticks 0, 10, ..., 150, sixteen times in all.
				if (tick % 10 == 0) {
					serverLevel.m_5594_(null, player.m_20183_(),
							SoundEvents.f_11737_, SoundSource.PLAYERS, 2.0F, 0.7F);
				}

				tick++;
				TitansmodMod.queueServerWork(1, this::run);
			}
		}.run();

		player.m_5661_(Component.m_237113_("§cLASER ATTACK!"), true);
	}

	/**
	 * Walks 80 one-block steps along the direction. Each step spawns three particle bursts and
	 * damages every living entity except the player in a 3-block cube. Per tick the four beams
	 * make 4 × 80 × 3 = 960 particle calls.
	 */
	private static void fireLaserBeam(ServerLevel level, Vec3 start, double dirX, double dirZ, double laserY, Player player) {
		for (int dist = 1; dist <= 80; dist++) {
			double x = start.f_82479_ + dirX * dist;
			double y = laserY;
			double z = start.f_82481_ + dirZ * dist;

			level.m_8767_(ParticleTypes.f_123744_,
					x, y, z,
					6, 0.3, 0.3, 0.3, 0.02);

			level.m_8767_(ParticleTypes.f_123810_,
					x, y, z,
					4, 0.4, 0.4, 0.4, 0.05);

			level.m_8767_(ParticleTypes.f_123756_,
					x, y, z,
					2, 0.2, 0.2, 0.2, 0.0);

			// Cubes at consecutive steps overlap by two blocks, so an entity near the beam is
			// inside up to three of them per beam per tick.
			AABB box = new AABB(x - 1.5, y - 1.5, z - 1.5, x + 1.5, y + 1.5, z + 1.5);

			for (LivingEntity e : TitanHitboxHelper.getLivingEntities(level, box)) {
				if (e != player) {
					e.m_6469_(level.m_269111_().m_269075_(player), 40.0F);
					e.m_20254_(8);
					// Knockback is (dirX, 0.3, dirZ) normalized and scaled by 1.5. For +x that is
					// about (1.44, 0.43, 0).
					e.m_20256_(e.m_20184_()
							.m_82549_(new Vec3(dirX, 0.3, dirZ).m_82541_().m_82490_(1.5)));
				}
			}
		}
	}

	/**
	 * Creates a bolt from the entity type. If creation yields null nothing happens; otherwise the
	 * owner mark is set before the bolt is moved and added to the level.
	 */
	private static void spawnLightning(ServerLevel level, BlockPos pos, Player owner) {
		LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
		if (lightning != null) {
			// Mark as owned by the morphed player
			MorphTitanCombat.markOwned(lightning, owner);
			lightning.m_20219_(Vec3.m_82539_(pos));
			level.m_7967_(lightning);
		}
	}
}
