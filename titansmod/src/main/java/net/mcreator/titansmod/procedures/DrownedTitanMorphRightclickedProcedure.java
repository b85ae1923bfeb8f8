/*
 * Turns a player into a Drowned Titan morph on the server and runs four key-triggered abilities
 * until damage, death or respawn ends it. State lives in static maps keyed by player UUID and in
 * an IsDrownedTitanMorph flag in the player's persistent data; the flag survives saves, and the
 * tick, server-tick and login handlers reconcile the maps against it. A client key press sends an
 * empty packet over PACKET_HANDLER. Its handler queues the matching handle method on the server
 * thread, which checks the user and the cooldown against level game time, then runs or starts the
 * ability. Trident Rain and Whirlpool run over many ticks through counters advanced from
 * onPlayerTick. Morph changes are pushed to clients with SyncDrownedMorphStatePacket, and the
 * client copy of isMorphed gates key input.
 */
package net.mcreator.titansmod.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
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

@Mod.EventBusSubscriber
public class DrownedTitanMorphRightclickedProcedure {

    /**
     * Morph flag per player UUID. Only a true value counts: lookups use getOrDefault(..., false),
     * and cleanup removes the entry rather than storing false. It is a ConcurrentHashMap because
     * the client's key handler reads it, queued sync-packet work writes it, and server events also
     * write it. When client and server run in one process, both sides share this static map.
     */
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
    /**
     * Snapshot of the attribute that activation overwrites, and of current health, taken just
     * before the morph changes them. Both entries are removed by cleanupPlayerData and on logout.
     */
    private static final Map<UUID, Double> originalMaxHealth = new HashMap<>();
    private static final Map<UUID, Float> originalHealth = new HashMap<>();

    /**
     * Game time in ticks at which each ability may be used again. 0 means ready at any
     * non-negative game time. Handlers compare the stored value with m_46467_ of the player's
     * level, and after a successful use they store currentTime plus the matching *_COOLDOWN_TICKS.
     */
    private static final Map<UUID, Long> tidalWaveCooldown = new HashMap<>();
    private static final Map<UUID, Long> tridentRainCooldown = new HashMap<>();
    private static final Map<UUID, Long> whirlpoolCooldown = new HashMap<>();

    // Curse of the Deep ability (N key)
    private static final Map<UUID, Long> curseCooldown = new HashMap<>();

    /**
     * Progress counters for the two multi-tick abilities. 0 means idle, a start sets 1, and
     * tickTridentRain and tickWhirlpool advance them once per player tick while active.
     */
    private static final Map<UUID, Integer> tridentRainTicks = new HashMap<>();
    private static final Map<UUID, Integer> whirlpoolTicks = new HashMap<>();

    private static final int MORPH_COOLDOWN = 3600; // 3 minutes
    private static final int TIDAL_WAVE_COOLDOWN_TICKS = 300; // 15 sec
    private static final int TRIDENT_RAIN_COOLDOWN_TICKS = 350; // 17.5 sec
    private static final int WHIRLPOOL_COOLDOWN_TICKS = 400; // 20 sec
    private static final int CURSE_COOLDOWN_TICKS = 320; // 16 sec

    /**
     * Compared against the counters in tridentRainTicks and whirlpoolTicks, not against game time.
     */
    private static final int TRIDENT_RAIN_DURATION = 180; // 9 sec
    private static final int WHIRLPOOL_DURATION = 60; // 3 sec

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Carries every packet declared below. Both the client and server acceptance checks compare
     * the remote side's version string with PROTOCOL_VERSION, so a connection is accepted only
     * when both report "1".
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            ResourceLocation.parse("titansmod:drowned_titan_network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);
    /**
     * Next message discriminator handed out by id(). It is advanced only while the static block
     * runs.
     */
    private static int packetId = 0;

    static {
        MinecraftForge.EVENT_BUS.register(DrownedTitanMorphRightclickedProcedure.class);
        // Ids come from id() in registration order: sync is 0, tidal wave 1, trident rain 2,
        // whirlpool 3 and curse 4. Client and server run this same block, so reordering or
        // inserting a registration shifts every later id on both sides.
        PACKET_HANDLER.registerMessage(id(), SyncDrownedMorphStatePacket.class,
                SyncDrownedMorphStatePacket::encode, SyncDrownedMorphStatePacket::decode,
                SyncDrownedMorphStatePacket::handle);

        PACKET_HANDLER.registerMessage(id(), TidalWavePacket.class,
                TidalWavePacket::encode, TidalWavePacket::decode, TidalWavePacket::handle);
        PACKET_HANDLER.registerMessage(id(), TridentRainPacket.class,
                TridentRainPacket::encode, TridentRainPacket::decode, TridentRainPacket::handle);
        PACKET_HANDLER.registerMessage(id(), WhirlpoolPacket.class,
                WhirlpoolPacket::encode, WhirlpoolPacket::decode, WhirlpoolPacket::handle);

        PACKET_HANDLER.registerMessage(id(), CursePacket.class,
                CursePacket::encode, CursePacket::decode, CursePacket::handle);
    }

    /**
     * Post-increment returns the counter and then bumps it, so the first call yields 0 and the
     * fifth yields 4.
     */
    private static int id() {
        return packetId++;
    }

    /**
     * Read from the config on every call, so activation, the status line and the damage message
     * each see the value configured for drowned_titan at that moment.
     */
    private static float getTitanMaxHP() {
        return ConfigHandlerTitans.getMorphHealth("drowned_titan");
    }

    /**
     * Public query for other code. Returns false for null and for any player without a true entry.
     * On a client it reflects only what sync packets have delivered.
     */
    public static boolean isPlayerMorphed(Player player) {
        if (player == null)
            return false;
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }

    /**
     * Server-to-client message carrying one player's UUID and morph flag. encode writes the UUID
     * with m_130077_ and then the boolean; decode reads them back in the same order with m_130259_
     * and readBoolean.
     */
    public static class SyncDrownedMorphStatePacket {
        private final UUID playerId;
        private final boolean morphed;

        public SyncDrownedMorphStatePacket(UUID playerId, boolean morphed) {
            this.playerId = playerId;
            this.morphed = morphed;
        }

        public static void encode(SyncDrownedMorphStatePacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerId);
            buf.writeBoolean(msg.morphed);
        }

        public static SyncDrownedMorphStatePacket decode(FriendlyByteBuf buf) {
            return new SyncDrownedMorphStatePacket(buf.m_130259_(), buf.readBoolean());
        }

        public static void handle(SyncDrownedMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // The flag is applied only when the packet arrives on the client. A copy received on
            // the server is still marked handled but changes nothing. The map write is queued so
            // it runs on the receiving side's main thread, not the network thread.
            if (context.getDirection().getReceptionSide().isClient()) {
                context.enqueueWork(() -> isMorphed.put(msg.playerId, msg.morphed));
            }
            context.setPacketHandled(true);
        }
    }

    /**
     * Empty request sent on the X key. encode writes nothing and decode builds a fresh instance,
     * so the packet carries only its discriminator.
     */
    public static class TidalWavePacket {
        public static void encode(TidalWavePacket msg, FriendlyByteBuf buf) {
        }

        public static TidalWavePacket decode(FriendlyByteBuf buf) {
            return new TidalWavePacket();
        }

        /**
         * Runs where the packet is received. getSender() is null for a packet that is not
         * client-to-server, so that case is dropped. Every check, including morph state and
         * cooldown, happens in handleTidalWave on the server, not on the client.
         */
        public static void handle(TidalWavePacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    handleTidalWave(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Empty request sent on the K key; the same no-payload pattern as TidalWavePacket.
     */
    public static class TridentRainPacket {
        public static void encode(TridentRainPacket msg, FriendlyByteBuf buf) {
        }

        public static TridentRainPacket decode(FriendlyByteBuf buf) {
            return new TridentRainPacket();
        }

        /**
         * Queues handleTridentRain for the sending player on the server thread and ignores packets
         * without a sender.
         */
        public static void handle(TridentRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    handleTridentRain(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Empty request sent on the O key; the same no-payload pattern as TidalWavePacket.
     */
    public static class WhirlpoolPacket {
        public static void encode(WhirlpoolPacket msg, FriendlyByteBuf buf) {
        }

        public static WhirlpoolPacket decode(FriendlyByteBuf buf) {
            return new WhirlpoolPacket();
        }

        /**
         * Queues handleWhirlpool for the sending player on the server thread and ignores packets
         * without a sender.
         */
        public static void handle(WhirlpoolPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    handleWhirlpool(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Empty request sent on the N key; the same no-payload pattern as TidalWavePacket.
     */
    public static class CursePacket {
        public static void encode(CursePacket msg, FriendlyByteBuf buf) {
        }

        public static CursePacket decode(FriendlyByteBuf buf) {
            return new CursePacket();
        }

        /**
         * Queues handleCurse for the sending player on the server thread and ignores packets
         * without a sender.
         */
        public static void handle(CursePacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) {
                    handleCurse(player);
                }
            });
            context.setPacketHandled(true);
        }
    }

    /**
     * Entry point when the morph item is used. It returns early for non-players, when the level's
     * m_5776_ check is true, when the player is already morphed, or while the item cooldown runs.
     * Otherwise it starts MORPH_COOLDOWN on the morph item and defers activation to the server's
     * task queue.
     */
    public static void execute(Entity entity) {
        if (!(entity instanceof Player player))
            return;
        if (player.m_9236_().m_5776_())
            return;

        UUID playerId = player.m_20148_();

        if (isMorphed.getOrDefault(playerId, false)) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        // The m_41519_ check and the m_41524_ call below both use the DROWNED_TITAN_MORPH item, so
        // the cooldown set here is the one tested on the next use.
        if (player.m_36335_().m_41519_(TitansmodModItems.DROWNED_TITAN_MORPH.get())) {
            player.m_5661_(Component.m_237113_("§cTransformation on cooldown!"), true);
            return;
        }

        // The cooldown is set before activation is queued. A second use in the same tick is
        // therefore refused by the check above, even though isMorphed is not yet true.
        player.m_36335_().m_41524_(TitansmodModItems.DROWNED_TITAN_MORPH.get(), MORPH_COOLDOWN);

        if (player instanceof ServerPlayer serverPlayer) {
            // Activation runs as a task on the server executor. isMorphed is checked again inside
            // because another queued activation for the same player may have run first.
            serverPlayer.m_20194_().execute(() -> {
                if (!isMorphed.getOrDefault(playerId, false)) {
                    activateDrownedTitanMorph(serverPlayer);
                }
            });
        }
    }

    /**
     * Sets all morph state in one place: map entries, the persistent flag, the client sync, sounds
     * and particles, seven effects, the health change and a chat summary. The maps and the flag
     * are written before the health values change.
     */
    private static void activateDrownedTitanMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level level = player.m_9236_();

        isMorphed.put(playerId, true);
        // The snapshot must be taken before the attribute is overwritten further down; moving
        // these lines below that step would record the titan values.
        originalMaxHealth.put(playerId, player.m_21051_(Attributes.f_22276_).m_22115_());
        originalHealth.put(playerId, player.m_21223_());

        // Every cooldown restarts at 0 (ready) and both counters restart at idle, replacing any
        // entries left by an earlier morph.
        tidalWaveCooldown.put(playerId, 0L);
        tridentRainCooldown.put(playerId, 0L);
        whirlpoolCooldown.put(playerId, 0L);

        curseCooldown.put(playerId, 0L);

        tridentRainTicks.put(playerId, 0);
        whirlpoolTicks.put(playerId, 0);

        // IsDrownedTitanMorph is the state that persists. onPlayerTick, onServerTick,
        // validAbilityUser and onPlayerLogin all check it against isMorphed, and MorphType is
        // removed whenever the flag is cleared.
        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsDrownedTitanMorph", true);
        data.m_128359_("MorphType", "drowned_titan");

        // TRACKING_ENTITY_AND_SELF reaches this player's client and every client tracking the
        // player, so other players' clients also update their isMorphed copy.
        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncDrownedMorphStatePacket(playerId, true));
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11815_, SoundSource.PLAYERS, 2.0f, 0.5f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11880_, SoundSource.PLAYERS, 1.5f, 0.7f);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    100, 2.0, 2.0, 2.0, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123774_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    70, 1.5, 2.0, 1.5, 0.08);
        }

        // Seven effects with duration Integer.MAX_VALUE and both booleans false.
        // endDrownedTitanMorph removes the same seven types, so adding an effect here needs a
        // matching removal there.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 4, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, Integer.MAX_VALUE, 9, false, false));

        // The attribute is set first, then m_21153_ receives the same config value; the config is
        // read separately for each call.
        player.m_21051_(Attributes.f_22276_).m_22100_(getTitanMaxHP());
        player.m_21153_(getTitanMaxHP());

        player.m_7911_(0.0f);
        player.m_150109_().m_36054_(new ItemStack(Items.f_42713_));

        player.m_5661_(Component.m_237113_("§3=== DROWNED TITAN MORPH ==="), false);
        // %.0f prints the configured health without decimals; 500.0 prints as 500.
        player.m_5661_(Component.m_237113_(String.format(
                "§bDrowned Titan activated! Total HP: %.0f",
                getTitanMaxHP())), false);
        player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
        player.m_5661_(Component.m_237113_("§bControls:"), false);
        player.m_5661_(Component.m_237113_("§7- X: Tidal Wave (15s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- K: Trident Rain (17.5s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- O: Whirlpool (20s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- N: Curse of the Deep (16s cooldown)"), false);

        player.m_5661_(Component.m_237113_("§3Titan of the deepest ocean!"), true);
    }

    /**
     * Ends the morph. Its only caller is onPlayerDamage, when a hit would be lethal. It clears the
     * maps, unsets the flag, removes MorphType and syncs false to tracking clients. It then sets
     * the attribute to a fixed 20.0 and lowers health to 20 when above it.
     */
    private static void endDrownedTitanMorph(Player player) {
        UUID playerId = player.m_20148_();

        cleanupPlayerData(playerId);

        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsDrownedTitanMorph", false);
        data.m_128473_("MorphType");

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncDrownedMorphStatePacket(playerId, false));
        }

        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
        // Health is lowered only when above 20; a player at 12 keeps 12, and one at 25 drops to
        // 20.
        if (player.m_21223_() > 20.0f)
            player.m_21153_(20.0f);

        // The same seven effect types that activation applies, removed whatever their remaining
        // duration.
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19608_);
        player.m_21195_(MobEffects.f_19592_);
        player.m_21195_(MobEffects.f_19593_);
        player.m_21195_(MobEffects.f_19611_);
        player.m_21195_(MobEffects.f_19618_);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11817_, SoundSource.PLAYERS, 1.0f, 0.8f);

        player.m_5661_(Component.m_237113_("§7Drowned Titan transformation ended"), true);
    }

    /**
     * Removes the player's entry from all nine maps. Removing an absent key does nothing, so the
     * several handlers that call this need no prior check.
     */
    private static void cleanupPlayerData(UUID playerId) {
        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);

        tidalWaveCooldown.remove(playerId);
        tridentRainCooldown.remove(playerId);
        whirlpoolCooldown.remove(playerId);

        curseCooldown.remove(playerId);

        tridentRainTicks.remove(playerId);
        whirlpoolTicks.remove(playerId);
    }

    /**
     * Per-player server driver. It first drops map state if the persistent flag was cleared
     * elsewhere, then advances the two multi-tick abilities. It refreshes the status line when
     * game time is a multiple of 20 and sometimes spawns one ambient particle.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player is processed once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END)
            return;

        Player player = event.player;
        if (player.m_9236_().m_5776_())
            return;

        UUID playerId = player.m_20148_();

        // If other code turned the persistent flag off while the map still says morphed, the maps
        // are cleared here, and the re-read just below then stops this tick's processing.
        if (isMorphed.getOrDefault(playerId, false)) {
            CompoundTag persistentData = player.getPersistentData();
            if (!persistentData.m_128471_("IsDrownedTitanMorph")) {
                cleanupPlayerData(playerId);
            }
        }

        if (!isMorphed.getOrDefault(playerId, false))
            return;

        // Both tickers are called every tick; each returns at once when its counter is 0.
        tickTridentRain(player);
        tickWhirlpool(player);

        long currentTime = player.m_9236_().m_46467_();
        // Game time divisible by 20 limits the status line to once per 20 ticks.
        if (currentTime % 20 == 0) {
            float currentHealth = player.m_21223_();
            float maxHealth = getTitanMaxHP();
            StringBuilder cooldownInfo = new StringBuilder();

            long tidalCooldownEnd = tidalWaveCooldown.getOrDefault(playerId, 0L);
            long rainCooldownEnd = tridentRainCooldown.getOrDefault(playerId, 0L);
            long whirlpoolCooldownEnd = whirlpoolCooldown.getOrDefault(playerId, 0L);
            long curseCooldownEnd = curseCooldown.getOrDefault(playerId, 0L);

            if (currentTime < tidalCooldownEnd) {
                // Integer division floors, so 45 ticks left shows 2s here, while the ability
                // handlers add 1 and report 3s for the same wait.
                int seconds = (int) ((tidalCooldownEnd - currentTime) / 20);
                cooldownInfo.append(" §7X:").append(seconds).append("s");
            }
            if (currentTime < rainCooldownEnd) {
                int seconds = (int) ((rainCooldownEnd - currentTime) / 20);
                cooldownInfo.append(" §7K:").append(seconds).append("s");
            }
            if (currentTime < whirlpoolCooldownEnd) {
                int seconds = (int) ((whirlpoolCooldownEnd - currentTime) / 20);
                cooldownInfo.append(" §7O:").append(seconds).append("s");
            }
            if (currentTime < curseCooldownEnd) {
                int seconds = (int) ((curseCooldownEnd - currentTime) / 20);
                cooldownInfo.append(" §7N:").append(seconds).append("s");
            }

            // With 300 of 500 health the percentage is 60, which is not above 75 but is above 50,
            // so the health colour is §e.
            float healthPercent = (currentHealth / maxHealth) * 100;
            String healthColor = healthPercent > 75 ? "§a"
                    : healthPercent > 50 ? "§e" : healthPercent > 25 ? "§6" : "§c";

            player.m_5661_(Component.m_237113_(String.format(
                    "§3🌊 Drowned Titan: §bACTIVE§f | HP: %s%.0f§f/%.0f §7(%.1f%%)%s",
                    healthColor, currentHealth, maxHealth, healthPercent, cooldownInfo)), true);
        }

        // One particle spawns only when the level random call with bound 15 returns 0. The
        // Math.random offsets place it within ±1 block horizontally and 0 to 3 blocks above the
        // player's feet.
        if (player.m_9236_().f_46441_.m_188503_(15) == 0
                && player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123774_,
                    player.m_20185_() + (Math.random() - 0.5) * 2,
                    player.m_20186_() + Math.random() * 3,
                    player.m_20189_() + (Math.random() - 0.5) * 2,
                    1, 0, 0.05, 0, 0);
        }
    }

    /**
     * A sweep every 200 server ticks, using m_129921_ % 200. Any online player whose persistent
     * flag is off but who still has a true map entry is cleared.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (event.getServer().m_129921_() % 200 != 0)
            return;

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            UUID playerId = player.m_20148_();
            if (!player.getPersistentData().m_128471_("IsDrownedTitanMorph")) {
                if (isMorphed.getOrDefault(playerId, false)) {
                    cleanupPlayerData(playerId);
                }
            }
        }
    }

    /**
     * For morphed players only. If the event amount would take health to 0 or below, the morph
     * ends first. Otherwise a task two server ticks later reports the damage and the health
     * remaining.
     */
    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;
        if (player.m_9236_().m_5776_())
            return;

        UUID playerId = player.m_20148_();
        if (!isMorphed.getOrDefault(playerId, false))
            return;

        float damageAmount = event.getAmount();
        float currentHealth = player.m_21223_();

        // Example: 30 damage at 25 health gives -5, so endDrownedTitanMorph runs and health is
        // capped at 20 during this event.
        if (currentHealth - damageAmount <= 0) {
            endDrownedTitanMorph(player);
        } else {
            if (player instanceof ServerPlayer serverPlayer) {
                // The task is scheduled for the current server tick plus 2. damageAmount is the
                // value captured when this handler ran, while newHealth is read when the task
                // runs.
                serverPlayer.m_20194_().m_6937_(new TickTask(
                        serverPlayer.m_20194_().m_129921_() + 2, () -> {
                            if (player.m_6084_()) {
                                float newHealth = player.m_21223_();
                                player.m_5661_(Component.m_237113_(String.format(
                                        "§cTook %.1f damage! HP: §b%.0f§f/%.0f",
                                        damageAmount, newHealth, getTitanMaxHP())), true);
                            }
                        }));
            }
        }
    }

    /**
     * Rebuilds map state from the persistent flag when a player joins. Morphed players get
     * cooldown and counter entries plus a sync sent only to their own client; everyone else is
     * cleared.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_())
            return;

        UUID playerId = player.m_20148_();
        CompoundTag persistentData = player.getPersistentData();

        if (persistentData.m_128471_("IsDrownedTitanMorph")) {
            isMorphed.put(playerId, true);
            // Logout removes these entries, so putIfAbsent stores 0 here after a relog and every
            // ability is ready again.
            tidalWaveCooldown.putIfAbsent(playerId, 0L);
            tridentRainCooldown.putIfAbsent(playerId, 0L);
            whirlpoolCooldown.putIfAbsent(playerId, 0L);
            curseCooldown.putIfAbsent(playerId, 0L);
            tridentRainTicks.putIfAbsent(playerId, 0);
            whirlpoolTicks.putIfAbsent(playerId, 0);

            // PacketDistributor.PLAYER reaches only this player's client. Other clients learn this
            // player's state from the TRACKING_ENTITY_AND_SELF sends in activation and ending.
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new SyncDrownedMorphStatePacket(playerId, true));
            }

            player.m_5661_(Component.m_237113_("§bDrowned Titan morph restored!"), false);
        } else {
            cleanupPlayerData(playerId);
        }
    }

    /**
     * Drops the snapshot, cooldown and counter entries but leaves isMorphed in place; the
     * persistent flag decides the state on the next login.
     */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (isMorphed.getOrDefault(playerId, false)) {
            originalMaxHealth.remove(playerId);
            originalHealth.remove(playerId);
            tidalWaveCooldown.remove(playerId);
            tridentRainCooldown.remove(playerId);
            whirlpoolCooldown.remove(playerId);
            curseCooldown.remove(playerId);
            tridentRainTicks.remove(playerId);
            whirlpoolTicks.remove(playerId);
        }
    }

    /**
     * Respawn always clears the flag, MorphType and every map entry, then sends false to this
     * player's client. An attribute value above 100 is reset to 20 with health set to 20; values
     * up to 100, such as 20, are left as they are.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_())
            return;

        UUID playerId = player.m_20148_();
        player.getPersistentData().m_128379_("IsDrownedTitanMorph", false);
        player.getPersistentData().m_128473_("MorphType");
        cleanupPlayerData(playerId);

        if (player.m_21051_(Attributes.f_22276_).m_22115_() > 100.0D) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
            player.m_21153_(20.0f);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SyncDrownedMorphStatePacket(playerId, false));
        }
    }

    /**
     * Clears the flag, MorphType and maps on death, but only when the map says morphed. Unlike
     * respawn, it sends no sync and leaves health untouched.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;
        UUID playerId = player.m_20148_();
        if (isMorphed.getOrDefault(playerId, false)) {
            player.getPersistentData().m_128379_("IsDrownedTitanMorph", false);
            player.getPersistentData().m_128473_("MorphType");
            cleanupPlayerData(playerId);
        }
    }

    /**
     * Client-only key handler. It does nothing when f_91074_ is null or f_91080_ is set, or when
     * the local isMorphed copy is not true. It reacts only to GLFW_PRESS, so a held key's repeats
     * and releases send nothing.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null)
            return;

        UUID playerId = mc.f_91074_.m_20148_();
        if (!isMorphed.getOrDefault(playerId, false))
            return;

        if (event.getAction() != GLFW.GLFW_PRESS)
            return;

        // These are raw GLFW key codes rather than key mappings, so the X, K, O and N keys are
        // fixed whatever the player's key bindings are.
        if (event.getKey() == GLFW.GLFW_KEY_X) {
            PACKET_HANDLER.sendToServer(new TidalWavePacket());
        } else if (event.getKey() == GLFW.GLFW_KEY_K) {
            PACKET_HANDLER.sendToServer(new TridentRainPacket());
        } else if (event.getKey() == GLFW.GLFW_KEY_O) {
            PACKET_HANDLER.sendToServer(new WhirlpoolPacket());
        } else if (event.getKey() == GLFW.GLFW_KEY_N) {
            PACKET_HANDLER.sendToServer(new CursePacket());
        }
    }

    /**
     * The map entry and the persistent flag must both say morphed, so a player whose flag was
     * cleared cannot fire abilities even before the tick handler clears the map.
     */
    private static boolean validAbilityUser(Player player) {
        return player != null
                && isMorphed.getOrDefault(player.m_20148_(), false)
                && player.getPersistentData().m_128471_("IsDrownedTitanMorph");
    }

    /**
     * Filter for every area ability: excludes the caster, any entity failing m_6084_, and any
     * entity for which m_5833_ is true.
     */
    private static boolean validAbilityTarget(Player owner, LivingEntity entity) {
        return entity != owner && entity.m_6084_() && !entity.m_5833_();
    }

    /**
     * Cooldown gate for X. Remaining seconds round up by adding 1 after integer division: 45 ticks
     * left gives 2 + 1 = 3s.
     */
    private static void handleTidalWave(Player player) {
        if (!validAbilityUser(player))
            return;
        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = tidalWaveCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int seconds = (int) ((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cTidal Wave cooldown: " + seconds + "s"), true);
            return;
        }

        performTidalWave(player);
        // The cooldown is stored after the wave runs and is measured from the press, so the next
        // use is allowed at currentTime + 300.
        tidalWaveCooldown.put(playerId, currentTime + TIDAL_WAVE_COOLDOWN_TICKS);
    }

    /**
     * Draws particle rings and plays sounds, then knocks back, damages and applies an effect to
     * each valid target within 40 blocks of hitbox distance. The level must be a ServerLevel or
     * nothing happens.
     */
    private static void performTidalWave(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel))
            return;
        BlockPos center = player.m_20183_();

        // Rings at radius 3, 6, ..., 39 (13 rings), with points every 10 degrees (36 per ring):
        // 468 points, each with three particle calls.
        for (int radius = 3; radius <= 40; radius += 3) {
            for (int angle = 0; angle < 360; angle += 10) {
                double rad = Math.toRadians(angle);
                double x = center.m_123341_() + radius * Math.cos(rad);
                double z = center.m_123343_() + radius * Math.sin(rad);
                double y = center.m_123342_() + 1;

                serverLevel.m_8767_(ParticleTypes.f_123769_, x, y, z, 5, 0.3, 0.1, 0.3, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123774_, x, y, z, 3, 0.2, 0.2, 0.2, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123803_, x, y + 1, z, 4, 0.2, 0.2, 0.2, 0.0);
            }
        }

        serverLevel.m_5594_(null, center, SoundEvents.f_11913_,
                SoundSource.PLAYERS, 3.0f, 0.4f);
        serverLevel.m_5594_(null, center, SoundEvents.f_12643_,
                SoundSource.PLAYERS, 4.0f, 0.6f);

        // The box is inflated by 40 horizontally and 5 vertically around the player's block
        // position. Targets outside it are never considered, even if within 40 blocks of hitbox
        // distance.
        AABB box = new AABB(center).m_82377_(40, 5, 40);
        List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(
                serverLevel, box, entity -> validAbilityTarget(player, entity));

        for (LivingEntity entity : entities) {
            // The distance is to the target's nearest hitbox point as given by TitanHitboxHelper,
            // square-rooted from the squared value. Entities near the box corners can exceed 40
            // and are skipped.
            double hitboxDist = Math.sqrt(TitanHitboxHelper.nearestHitboxDistanceSqr(
                    entity, player.m_20182_()));
            if (hitboxDist > 40)
                continue;
            double distanceFactor = (1.0 - (hitboxDist / 40.0));
            // Force falls linearly from 2.0 at distance 0 to 0.5 at distance 40. At 20 the factor
            // is 0.5 and force is 1.25, so horizontal speed is 2.45 times the unit direction.
            double force = 1.5 * distanceFactor + 0.5;

            // Points from the player to the target and is normalised. The vertical speed below
            // ignores it and is a fixed 1.6, and a target at the player's exact position gets a
            // zero vector, so only the 1.6 upward applies.
            Vec3 direction = entity.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_();
            entity.m_20334_(
                    direction.f_82479_ * (force + 1.2),
                    1.6,
                    direction.f_82481_ * (force + 1.2));

            // 20 damage from a source built with the player, then effect f_19597_ for 100 ticks at
            // amplifier 2.
            entity.m_6469_(serverLevel.m_269111_().m_269075_(player), 20.0f);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));

            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                    20, 0.5, 0.5, 0.5, 0.1);
        }

        player.m_5661_(Component.m_237113_("§bTIDAL WAVE!"), true);
    }

    /**
     * Refuses while a rain is already running, which is checked before the cooldown. A successful
     * start stores a 350-tick cooldown from this press, so the cooldown overlaps the 180-tick run.
     */
    private static void handleTridentRain(Player player) {
        if (!validAbilityUser(player))
            return;
        UUID playerId = player.m_20148_();

        if (tridentRainTicks.getOrDefault(playerId, 0) > 0) {
            player.m_5661_(Component.m_237113_("§cTrident Rain is already active!"), true);
            return;
        }

        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = tridentRainCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int seconds = (int) ((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cTrident Rain cooldown: " + seconds + "s"), true);
            return;
        }

        startTridentRain(player);
        tridentRainCooldown.put(playerId, currentTime + TRIDENT_RAIN_COOLDOWN_TICKS);
    }

    /**
     * Setting the counter to 1 is what activates the rain; onPlayerTick drives everything after
     * that.
     */
    private static void startTridentRain(Player player) {
        UUID playerId = player.m_20148_();
        tridentRainTicks.put(playerId, 1);

        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 3.0f, 0.6f);
        player.m_5661_(Component.m_237113_("§3TRIDENT RAIN!"), true);
    }

    /**
     * The counter runs from 1 to 180. A salvo fires whenever the counter is a multiple of 12 (12,
     * 24, ..., 180, which is 15 salvos), then the counter increments; reaching 181 resets it to 0
     * and ends the rain.
     */
    private static void tickTridentRain(Player player) {
        UUID playerId = player.m_20148_();
        int ticks = tridentRainTicks.getOrDefault(playerId, 0);

        if (ticks <= 0)
            return;

        if (ticks % 12 == 0)
            fireTridentSalvo(player);

        // Incrementing before the bound check lets the salvo at 180 fire before the reset.
        ticks++;
        if (ticks > TRIDENT_RAIN_DURATION) {
            tridentRainTicks.put(playerId, 0);
            return;
        }

        tridentRainTicks.put(playerId, ticks);
    }

    /**
     * Each salvo spawns 13 tridents from 0.6 of the player's height: 8 in a ring at speed 2.2 and
     * 5 around the look direction at speed 2.8. The level must be a ServerLevel.
     */
    private static void fireTridentSalvo(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel))
            return;

        Vec3 origin = player.m_20182_().m_82520_(0, player.m_20206_() * 0.6, 0);

        // Four axis and four diagonal directions, each with a 0.15 upward lift. Normalising in the
        // loop gives the diagonals the same speed as the axis directions.
        Vec3[] directions = {
                new Vec3(0, 0.15, 1), new Vec3(0, 0.15, -1),
                new Vec3(1, 0.15, 0), new Vec3(-1, 0.15, 0),
                new Vec3(1, 0.15, 1), new Vec3(-1, 0.15, 1),
                new Vec3(1, 0.15, -1), new Vec3(-1, 0.15, -1)
        };

        for (Vec3 dir : directions)
            spawnTitanTrident(serverLevel, player, origin, dir.m_82541_(), 2.2);

        // Each of the 5 adds (r - 0.5) * 0.18 per axis from the level random to the unit look
        // vector and is renormalised, giving a narrow cone.
        Vec3 look = player.m_20154_().m_82541_();
        for (int i = 0; i < 5; i++) {
            Vec3 spread = look.m_82520_(
                    (serverLevel.f_46441_.m_188500_() - 0.5) * 0.18,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * 0.18,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * 0.18).m_82541_();
            spawnTitanTrident(serverLevel, player, origin, spread, 2.8);
        }

        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12520_, SoundSource.PLAYERS, 2.0f, 0.7f);
        serverLevel.m_8767_(ParticleTypes.f_123769_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 30, 0.5, 0.5, 0.5, 0.1);
        serverLevel.m_8767_(ParticleTypes.f_123774_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 15, 0.3, 0.3, 0.3, 0.05);
    }

    /**
     * Builds one trident owned by the caster at the origin with velocity dir times speed. Pickup
     * is disallowed, and two persistent-data tags record a titan-trident flag and the owner's
     * UUID.
     */
    private static void spawnTitanTrident(ServerLevel serverLevel, Player owner, Vec3 origin, Vec3 dir, double speed) {
        ThrownTrident trident = new ThrownTrident(serverLevel, owner, new ItemStack(Items.f_42713_));
        trident.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
        trident.m_5602_(owner);
        trident.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        trident.m_20334_(dir.f_82479_ * speed, dir.f_82480_ * speed, dir.f_82481_ * speed);
        trident.f_19812_ = true;

        trident.getPersistentData().m_128379_("titansmod:titan_trident", true);
        trident.getPersistentData().m_128362_("titansmod:morph_owner", owner.m_20148_());

        serverLevel.m_7967_(trident);
    }

    /**
     * The same order of checks as Trident Rain. The 400-tick cooldown is counted from this press,
     * so it overlaps the 61-tick run.
     */
    private static void handleWhirlpool(Player player) {
        if (!validAbilityUser(player))
            return;
        UUID playerId = player.m_20148_();

        if (whirlpoolTicks.getOrDefault(playerId, 0) > 0) {
            player.m_5661_(Component.m_237113_("§cWhirlpool is already active!"), true);
            return;
        }

        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = whirlpoolCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int seconds = (int) ((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cWhirlpool cooldown: " + seconds + "s"), true);
            return;
        }

        startWhirlpool(player);
        whirlpoolCooldown.put(playerId, currentTime + WHIRLPOOL_COOLDOWN_TICKS);
    }

    /**
     * Setting the counter to 1 activates the whirlpool; tickWhirlpool runs the pull and the final
     * burst.
     */
    private static void startWhirlpool(Player player) {
        UUID playerId = player.m_20148_();
        whirlpoolTicks.put(playerId, 1);

        player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12650_, SoundSource.PLAYERS, 3.0f, 0.5f);
        player.m_5661_(Component.m_237113_("§3WHIRLPOOL!"), true);
    }

    /**
     * On counter values 1 to 60 it pulls targets in a box inflated 30, 10, 30 around the player's
     * bounding box. On the next call (61) it blasts targets within 15, 8, 15 and resets to 0. The
     * counter advances only in the pull branch.
     */
    private static void tickWhirlpool(Player player) {
        UUID playerId = player.m_20148_();
        int ticks = whirlpoolTicks.getOrDefault(playerId, 0);

        if (ticks <= 0)
            return;

        // Without a ServerLevel the counter is reset, so the ability does not stay marked active.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            whirlpoolTicks.put(playerId, 0);
            return;
        }

        if (ticks <= WHIRLPOOL_DURATION) {
            AABB box = player.m_20191_().m_82377_(30, 10, 30);
            List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(
                    serverLevel, box, entity -> validAbilityTarget(player, entity));

            for (LivingEntity entity : entities) {
                // Each tick adds 0.25 toward the player horizontally and 0.05 upward onto the
                // current motion, so the pull builds on existing velocity instead of replacing it.
                Vec3 pullDir = player.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                entity.m_20256_(entity.m_20184_().m_82520_(
                        pullDir.f_82479_ * 0.25,
                        0.05,
                        pullDir.f_82481_ * 0.25));
                // Marked so the motion is sent: a player's client moves it.
                entity.f_19864_ = true;

                // Particles on every fifth counter value, a sound every 20th, and the ring every
                // 3rd, all keyed to the ability counter rather than game time.
                if (ticks % 5 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123774_,
                            entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                            8, 0.3, 0.3, 0.3, 0.1);
                    serverLevel.m_8767_(ParticleTypes.f_123769_,
                            entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            5, 0.5, 0.1, 0.5, 0.05);
                }
            }

            if (ticks % 20 == 0) {
                serverLevel.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12643_, SoundSource.PLAYERS, 3.0f, 0.7f);
            }

            // Every third tick, 12 points 30 degrees apart rotate by 6 degrees per tick while the
            // radius grows from 8 by ticks/10. At tick 30 the radius is 11 and the offset is 180
            // degrees.
            if (ticks % 3 == 0) {
                for (int i = 0; i < 360; i += 30) {
                    double rad = Math.toRadians(i + ticks * 6);
                    double radius = 8 + ticks / 10.0;
                    double x = player.m_20185_() + radius * Math.cos(rad);
                    double z = player.m_20189_() + radius * Math.sin(rad);
                    serverLevel.m_8767_(ParticleTypes.f_123774_, x, player.m_20186_() + 2, z, 3, 0.2, 0.5, 0.2, 0.1);
                }
            }

            whirlpoolTicks.put(playerId, ticks + 1);
            return;
        }

        // Final burst uses a smaller box than the pull. It sets velocity outright (2.5 outward,
        // 1.2 up), deals 30 damage and applies effect f_19597_ for 60 ticks.
        AABB box = player.m_20191_().m_82377_(15, 8, 15);
        List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(
                serverLevel, box, entity -> validAbilityTarget(player, entity));

        for (LivingEntity entity : entities) {
            Vec3 pushDir = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            entity.m_20334_(pushDir.f_82479_ * 2.5, 1.2, pushDir.f_82481_ * 2.5);
            entity.m_6469_(serverLevel.m_269111_().m_269075_(player), 30.0f);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
        }

        serverLevel.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20186_() + 2, player.m_20189_(), 200, 8.0, 2.0, 8.0, 0.3);
        serverLevel.m_8767_(ParticleTypes.f_123774_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 100, 6.0, 1.0, 6.0, 0.2);
        serverLevel.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_() + 2, player.m_20189_(), 10, 3.0, 1.0, 3.0, 0.0);

        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0f, 0.5f);
        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11884_, SoundSource.PLAYERS, 3.0f, 0.6f);

        // Resetting to 0 ends the ability, and the "already active" check in handleWhirlpool
        // passes again.
        whirlpoolTicks.put(playerId, 0);
    }

    /**
     * Cooldown gate for N, with the same round-up display as the other abilities. The 320-tick
     * cooldown is stored after the curse runs.
     */
    private static void handleCurse(Player player) {
        if (!validAbilityUser(player))
            return;
        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = curseCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int seconds = (int) ((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cCurse cooldown: " + seconds + "s"), true);
            return;
        }

        performCurseOfTheDeep(player);
        curseCooldown.put(playerId, currentTime + CURSE_COOLDOWN_TICKS);
    }

    /**
     * Applies three timed effects to each valid target in a box inflated 25, 10, 25 around the
     * player's bounding box, with particles on each target. The level must be a ServerLevel.
     */
    private static void performCurseOfTheDeep(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel))
            return;

        AABB box = player.m_20191_().m_82377_(25, 10, 25);
        List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(
                serverLevel, box, entity -> validAbilityTarget(player, entity));

        for (LivingEntity entity : entities) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 160, 2));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 2));

            serverLevel.m_8767_(ParticleTypes.f_123765_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123774_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                    20, 0.4, 0.8, 0.4, 0.05);
        }

        // A ring of radius 5 with points every 15 degrees (24 points), 3 and 4 blocks above the
        // player's feet.
        for (int i = 0; i < 360; i += 15) {
            double rad = Math.toRadians(i);
            double x = player.m_20185_() + 5 * Math.cos(rad);
            double z = player.m_20189_() + 5 * Math.sin(rad);
            serverLevel.m_8767_(ParticleTypes.f_123765_, x, player.m_20186_() + 3, z, 5, 0.2, 0.5, 0.2, 0.02);
            serverLevel.m_8767_(ParticleTypes.f_123803_, x, player.m_20186_() + 4, z, 3, 0.1, 0.3, 0.1, 0.0);
        }

        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11880_, SoundSource.PLAYERS, 4.0f, 1.0f);
        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12648_, SoundSource.PLAYERS, 3.0f, 0.5f);

        player.m_5661_(Component.m_237113_("§1CURSE OF THE DEEP!"), true);
    }
}
