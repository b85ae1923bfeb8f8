/*
 * Turns a player into a high-health morph with six key-triggered attacks, running the morph and
 * every attack on the server and mirroring only an on/off flag to clients. execute schedules
 * activation, which writes an in-memory flag in isMorphed, a persistent NBT flag, the item
 * cooldown, the raised health and the effects, then sends a sync packet so clients update their
 * own copy of the same map. On the client, onKeyInput reads that map and sends one ability packet
 * per key press. The server handler re-checks the morph through validateMorph and spends that
 * ability's cooldown through checkAndSetCooldown before running the matching perform method. The
 * tick, login, logout, respawn, death and damage handlers keep the map and the persistent flag in
 * agreement, clearing the map entry whenever the persistent flag has gone false.
 */
package net.mcreator.titansmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

import net.mcreator.titansmod.TitansmodMod;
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
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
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

// ============================================================================
// ENDERMAN TITAN MORPH
// ============================================================================
@Mod.EventBusSubscriber
public class EndermanTitanMorphRightclickedProcedure {

    // ============================================================================
    // STATIC FIELDS AND CONFIGURATION
    // ============================================================================
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
    /**
     * isMorphed above is a ConcurrentHashMap, and it is the map the client code also reads through
     * isPlayerMorphed and onKeyInput and writes through the sync packet. The two health maps below
     * are filled at activation and emptied by cleanupPlayerData and on logout.
     */
    private static final Map<UUID, Double> originalMaxHealth = new HashMap<>();
    private static final Map<UUID, Float> originalHealth = new HashMap<>();
    /**
     * Each cooldown map stores, per player, the level tick at which that ability becomes usable
     * again, not a remaining count. A value of 0 or a missing entry means the ability is ready,
     * and activation seeds all six with 0.
     */
    private static final Map<UUID, Long> enderLaserCooldown = new HashMap<>();
    private static final Map<UUID, Long> enderBallStormCooldown = new HashMap<>();
    private static final Map<UUID, Long> enderBreathCooldown = new HashMap<>();
    private static final Map<UUID, Long> laserCooldown = new HashMap<>();
    private static final Map<UUID, Long> teleportCooldown = new HashMap<>();
    private static final Map<UUID, Long> enderNovaCooldown = new HashMap<>();

    /**
     * Given to the morph item's cooldown in execute. At 20 ticks per second, the ratio the ability
     * constants' comments use, 3600 ticks is 180 seconds.
     */
    private static final int MORPH_COOLDOWN = 3600;
    private static final int ENDER_LASER_COOLDOWN_TICKS = 300; // 15s
    private static final int ENDER_BALL_STORM_COOLDOWN_TICKS = 700; // 35s
    private static final int ENDER_BREATH_COOLDOWN_TICKS = 160; // 8s
    private static final int LASER_COOLDOWN_TICKS = 400; // 20s
    private static final int TELEPORT_COOLDOWN_TICKS = 400; // 20s
    private static final int ENDER_NOVA_COOLDOWN_TICKS = 600; // 30s

    /**
     * Called anew at each use, so activation, the HUD line and the damage message all read
     * whatever ConfigHandlerTitans returns at that moment for the "enderman_titan" key.
     */
    private static float getTitanMaxHP() { return ConfigHandlerTitans.getMorphHealth("enderman_titan"); }

    /**
     * One shared generator supplies the scatter offsets for Ball Storm and Breath, Breath's shot
     * count and the placement of Nova's charge-up particles.
     */
    private static final Random random = new Random();

    // Network channel
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare the remote side's version string with "1", so client and
     * server are compatible only when both carry this same string.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            ResourceLocation.parse("titansmod:enderman_titan_network"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals
    );

    // ============================================================================
    // CLIENT SIDE SUPPORT
    // ============================================================================
    public static boolean isPlayerMorphed(Player player) {
        // A null player counts as not morphed, so callers need no null check of their own.
        if (player == null) return false;
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }

    static {
        // Runs when the class is first initialised. That registers the @SubscribeEvent methods
        // with the Forge event bus and binds all seven packet types to PACKET_HANDLER before any
        // method of the class can send one.
        MinecraftForge.EVENT_BUS.register(EndermanTitanMorphRightclickedProcedure.class);

        // Message ids follow registration order, from 0 for the sync packet to 6 for Ender Nova.
        // These calls must therefore run in the same order on client and server, or a packet would
        // decode as the wrong type.
        int packetId = 0;
        PACKET_HANDLER.registerMessage(packetId++, SyncEndermanMorphStatePacket.class,
                SyncEndermanMorphStatePacket::encode, SyncEndermanMorphStatePacket::decode,
                SyncEndermanMorphStatePacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, EnderLaserPacket.class,
                EnderLaserPacket::encode, EnderLaserPacket::decode,
                EnderLaserPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, EnderBallStormPacket.class,
                EnderBallStormPacket::encode, EnderBallStormPacket::decode,
                EnderBallStormPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, EnderBreathPacket.class,
                EnderBreathPacket::encode, EnderBreathPacket::decode,
                EnderBreathPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, LaserPacket.class,
                LaserPacket::encode, LaserPacket::decode,
                LaserPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, TeleportPacket.class,
                TeleportPacket::encode, TeleportPacket::decode,
                TeleportPacket::handle);
        PACKET_HANDLER.registerMessage(packetId++, EnderNovaPacket.class,
                EnderNovaPacket::encode, EnderNovaPacket::decode,
                EnderNovaPacket::handle);
    }

    // ============================================================================
    // NETWORKING PACKETS
    // ============================================================================
    public static class SyncEndermanMorphStatePacket {
        /**
         * Carries the UUID whose flag changes, so one client can hold entries for every tracked
         * player and not only for itself.
         */
        private final UUID playerId;
        private final boolean isMorphed;
        public SyncEndermanMorphStatePacket(UUID playerId, boolean isMorphed) { this.playerId = playerId; this.isMorphed = isMorphed; }
        /**
         * encode writes the UUID and then the flag, and decode reads them back in that same order;
         * changing the order on only one side would misread the stream.
         */
        public static void encode(SyncEndermanMorphStatePacket msg, FriendlyByteBuf buf) { buf.m_130077_(msg.playerId); buf.writeBoolean(msg.isMorphed); }
        public static SyncEndermanMorphStatePacket decode(FriendlyByteBuf buf) { return new SyncEndermanMorphStatePacket(buf.m_130259_(), buf.readBoolean()); }
        public static void handle(SyncEndermanMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Queued onto the main thread. A false state is stored rather than removed, so
            // isPlayerMorphed reads false either way. Only a client applies the state; a copy that
            // reaches the server is dropped.
            if (ctx.get().getDirection().getReceptionSide().isClient())
                ctx.get().enqueueWork(() -> EndermanTitanMorphRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed));
            // The packet is marked handled on both sides, including the dropped copy that reaches
            // the server.
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * An empty packet: encode writes nothing and decode builds a fresh instance, so the packet
     * type alone tells the server which ability to run. The other no-data ability packets below
     * follow the same pattern.
     */
    public static class EnderLaserPacket {
        public EnderLaserPacket() {}
        public static void encode(EnderLaserPacket msg, FriendlyByteBuf buf) {}
        public static EnderLaserPacket decode(FriendlyByteBuf buf) { return new EnderLaserPacket(); }
        public static void handle(EnderLaserPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The ability runs later on the main thread rather than on the network thread.
            // getSender yields the sending player on the server, and a null sender, as for a copy
            // received on a client, does nothing.
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleEnderLaser(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class EnderBallStormPacket {
        public EnderBallStormPacket() {}
        public static void encode(EnderBallStormPacket msg, FriendlyByteBuf buf) {}
        public static EnderBallStormPacket decode(FriendlyByteBuf buf) { return new EnderBallStormPacket(); }
        public static void handle(EnderBallStormPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleEnderBallStorm(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class EnderBreathPacket {
        public EnderBreathPacket() {}
        public static void encode(EnderBreathPacket msg, FriendlyByteBuf buf) {}
        public static EnderBreathPacket decode(FriendlyByteBuf buf) { return new EnderBreathPacket(); }
        public static void handle(EnderBreathPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleEnderBreath(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class LaserPacket {
        public LaserPacket() {}
        public static void encode(LaserPacket msg, FriendlyByteBuf buf) {}
        public static LaserPacket decode(FriendlyByteBuf buf) { return new LaserPacket(); }
        public static void handle(LaserPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleLaser(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class TeleportPacket {
        /**
         * The client's look vector, sent raw. handleTeleport rejects non-finite or near-zero
         * vectors and performTeleport normalises the rest, so the vector's length has no effect.
         */
        private final double lookX, lookY, lookZ;
        public TeleportPacket(double x, double y, double z) { lookX = x; lookY = y; lookZ = z; }
        public static void encode(TeleportPacket msg, FriendlyByteBuf buf) {
            buf.writeDouble(msg.lookX); buf.writeDouble(msg.lookY); buf.writeDouble(msg.lookZ);
        }
        public static TeleportPacket decode(FriendlyByteBuf buf) {
            return new TeleportPacket(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }
        public static void handle(TeleportPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleTeleport(player, msg.lookX, msg.lookY, msg.lookZ);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class EnderNovaPacket {
        public EnderNovaPacket() {}
        public static void encode(EnderNovaPacket msg, FriendlyByteBuf buf) {}
        public static EnderNovaPacket decode(FriendlyByteBuf buf) { return new EnderNovaPacket(); }
        public static void handle(EnderNovaPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null) handleEnderNova(player);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // ============================================================================
    // MAIN MORPH FUNCTIONS
    // ============================================================================
    public static void execute(Entity entity) {
        // Only players can morph; any other entity passed in is ignored.
        if (!(entity instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();

        // A second activation while morphed only shows a message and spends no cooldown, because
        // this check comes before the item cooldown is set.
        if (isMorphed.getOrDefault(playerId, false)) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        // The morph item's cooldown is checked here and set in the next step, so a refused attempt
        // never restarts it.
        if (player.m_36335_().m_41519_(TitansmodModItems.ENDERMAN_TITAN_MORPH.get())) {
            player.m_5661_(Component.m_237113_("§cTransformation on cooldown!"), true);
            return;
        }

        // The cooldown is spent now, before activation actually runs on the server's task queue.
        player.m_36335_().m_41524_(TitansmodModItems.ENDERMAN_TITAN_MORPH.get(), MORPH_COOLDOWN);

        if (player instanceof ServerPlayer) {
            // Activation is handed to the server's task queue rather than run inline. The morph
            // flag is checked again when the task runs, so a morph applied in between is not
            // applied a second time. Only a ServerPlayer reaches activation.
            player.m_20194_().execute(() -> {
                if (!isMorphed.getOrDefault(playerId, false)) {
                    activateEndermanTitanMorph(player);
                }
            });
        }
    }

    private static void activateEndermanTitanMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level level = player.m_9236_();

        // The flag is set first, and the original max health and current health are recorded here
        // because the attribute and health calls further down overwrite both.
        isMorphed.put(playerId, true);
        originalMaxHealth.put(playerId, player.m_21051_(Attributes.f_22276_).m_22115_());
        originalHealth.put(playerId, player.m_21223_());

        // Zero deadlines make every ability usable at once, because checkAndSetCooldown treats any
        // tick at or past the stored value as ready.
        enderLaserCooldown.put(playerId, 0L);
        enderBallStormCooldown.put(playerId, 0L);
        enderBreathCooldown.put(playerId, 0L);
        laserCooldown.put(playerId, 0L);
        teleportCooldown.put(playerId, 0L);
        enderNovaCooldown.put(playerId, 0L);

        // The persistent NBT flag is the value that outlives a logout. onPlayerLogin rebuilds
        // isMorphed from it, and onPlayerTick, onServerTick and validateMorph clear the map entry
        // whenever this flag is false.
        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsEndermanTitanMorph", true);
        data.m_128359_("MorphType", "enderman_titan");

        if (player instanceof ServerPlayer serverPlayer) {
            // Sent to the player and to everyone tracking them, so other clients also store the
            // flag in their own isMorphed map.
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncEndermanMorphStatePacket(playerId, true)
            );
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11850_, SoundSource.PLAYERS, 2.0F, 0.5F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11894_, SoundSource.PLAYERS, 1.5F, 0.7F);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123760_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    150, 2.0, 2.0, 2.0, 0.2);
            serverLevel.m_8767_(ParticleTypes.f_123799_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    80, 1.5, 1.5, 1.5, 0.1);
        }

        // Adds five effects, each lasting Integer.MAX_VALUE ticks and with both trailing flags
        // false. Their amplifiers 1, 4, 0, 1 and 9 give levels 2, 5, 1, 2 and 10.
        // endEndermanTitanMorph removes these same five types.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 4, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, Integer.MAX_VALUE, 9, false, false));

        // The base attribute value is raised before health is set from the same config value, so
        // the HUD percentage in onPlayerTick starts at 100.
        player.m_21051_(Attributes.f_22276_).m_22100_(getTitanMaxHP());
        player.m_21153_(getTitanMaxHP());
        player.m_7911_(0.0F);

        player.m_5661_(Component.m_237113_("§5=== ENDERMAN TITAN MORPH ==="), false);
        player.m_5661_(Component.m_237113_(String.format("§dEnderman Titan activated! Total HP: %.0f", getTitanMaxHP())), false);
        player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
        player.m_5661_(Component.m_237113_("§bControls:"), false);
        // The key list here matches the cases in onKeyInput's switch.
        player.m_5661_(Component.m_237113_("§bK: Ender Laser\nC: Ball Storm\nX: Breath\nN: Laser\nY: Teleport\nZ: Nova"), false);
        player.m_5661_(Component.m_237113_("§5Titan of the End!"), true);
    }

    private static void endEndermanTitanMorph(Player player) {
        UUID playerId = player.m_20148_();

        // The in-memory entries are cleared first, so any check made during the rest of this
        // method already treats the player as not morphed.
        cleanupPlayerData(playerId);

        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsEndermanTitanMorph", false);
        data.m_128473_("MorphType");

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncEndermanMorphStatePacket(playerId, false)
            );
        }

        // The base max health goes to a fixed 20.0. Current health above 20 is lowered to 20, and
        // health at or below 20 is left as it is.
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
        if (player.m_21223_() > 20.0F) player.m_21153_(20.0F);

        // Removes the same five effect types that activation added.
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19611_);
        player.m_21195_(MobEffects.f_19603_);
        player.m_21195_(MobEffects.f_19618_);

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11900_, SoundSource.PLAYERS, 1.0F, 0.8F);

        player.m_5661_(Component.m_237113_("§7Enderman Titan transformation ended"), true);
    }

    private static void cleanupPlayerData(UUID playerId) {
        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);
        enderLaserCooldown.remove(playerId);
        enderBallStormCooldown.remove(playerId);
        enderBreathCooldown.remove(playerId);
        laserCooldown.remove(playerId);
        teleportCooldown.remove(playerId);
        enderNovaCooldown.remove(playerId);
    }

    // ============================================================================
    // EVENT HANDLERS
    // ============================================================================
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player is processed once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();

        // A map entry left behind after the persistent flag was cleared elsewhere is removed here,
        // and the early return below then skips the HUD and the particles.
        if (isMorphed.getOrDefault(playerId, false) && !player.getPersistentData().m_128471_("IsEndermanTitanMorph")) {
            cleanupPlayerData(playerId);
        }

        if (!isMorphed.getOrDefault(playerId, false)) return;

        // Uses the level's tick counter, the same one checkAndSetCooldown writes deadlines
        // against, so the remaining times below compare directly.
        long currentTick = player.m_9236_().m_46467_();

        // The HUD refreshes once every 20 ticks of that counter.
        if (currentTick % 20 == 0) {
            float currentHP = player.m_21223_();
            StringBuilder cooldownInfo = new StringBuilder();
            long elCD = enderLaserCooldown.getOrDefault(playerId, 0L);
            long ebsCD = enderBallStormCooldown.getOrDefault(playerId, 0L);
            long ebCD = enderBreathCooldown.getOrDefault(playerId, 0L);
            long lCD = laserCooldown.getOrDefault(playerId, 0L);
            long tpCD = teleportCooldown.getOrDefault(playerId, 0L);
            long enCD = enderNovaCooldown.getOrDefault(playerId, 0L);

            // Remaining seconds are truncated here. A deadline 150 ticks away shows 7s, while
            // checkAndSetCooldown, which adds one, reports 8s at the same moment. Abilities that
            // are ready add nothing to the line.
            if (currentTick < elCD) cooldownInfo.append(" §7K:").append((elCD - currentTick) / 20).append("s");
            if (currentTick < ebsCD) cooldownInfo.append(" §7C:").append((ebsCD - currentTick) / 20).append("s");
            if (currentTick < ebCD) cooldownInfo.append(" §7X:").append((ebCD - currentTick) / 20).append("s");
            if (currentTick < lCD) cooldownInfo.append(" §7N:").append((lCD - currentTick) / 20).append("s");
            if (currentTick < tpCD) cooldownInfo.append(" §7Y:").append((tpCD - currentTick) / 20).append("s");
            if (currentTick < enCD) cooldownInfo.append(" §7Z:").append((enCD - currentTick) / 20).append("s");

            // For example, with a configured maximum of 1000 and 600 health, the percentage is
            // 60.0, so the second colour branch (above 50) is chosen. A value of exactly 50 falls
            // through to the third branch.
            float hpPercent = (currentHP / getTitanMaxHP()) * 100;
            String hpColor = hpPercent > 75 ? "§a" : hpPercent > 50 ? "§e" : hpPercent > 25 ? "§6" : "§c";

            player.m_5661_(Component.m_237113_(
                    String.format("§5Enderman Titan: §dACTIVE§f | HP: %s%.0f§f/%.0f §7(%.1f%%)%s",
                            hpColor, currentHP, getTitanMaxHP(), hpPercent, cooldownInfo.toString())
            ), true);
        }

        // When the level's random draw below 10 returns 0, one particle is placed within 1.5
        // blocks horizontally of the player and up to 4 blocks above their position.
        if (player.m_9236_().f_46441_.m_188503_(10) == 0) {
            if (player.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123760_,
                        player.m_20185_() + (Math.random() - 0.5) * 3,
                        player.m_20186_() + Math.random() * 4,
                        player.m_20189_() + (Math.random() - 0.5) * 3,
                        1, 0, 0.05, 0, 0.05);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Every 200 server ticks (10 seconds at 20 per second), each online player is checked for
        // the same stale map entry that onPlayerTick clears.
        if (event.getServer().m_129921_() % 200 == 0) {
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                UUID playerId = player.m_20148_();
                if (!player.getPersistentData().m_128471_("IsEndermanTitanMorph") && isMorphed.getOrDefault(playerId, false)) {
                    cleanupPlayerData(playerId);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();
        if (!isMorphed.getOrDefault(playerId, false)) return;

        float amount = event.getAmount();

        // Compares the incoming amount with current health. With 50 health, a 60-point hit gives
        // 50 - 60 = -10, so the morph is ended; a 40-point hit leaves 10 and schedules the message
        // instead.
        if (player.m_21223_() - amount <= 0) {
            endEndermanTitanMorph(player);
        } else if (player instanceof ServerPlayer) {
            // The message is queued as a TickTask stamped two server ticks ahead, so the health it
            // shows is read after this damage has landed. It is sent only if the player still
            // passes the alive check at that time.
            player.m_9236_().m_7654_().m_6937_(new TickTask(
                    player.m_9236_().m_7654_().m_129921_() + 2,
                    () -> {
                        if (player.m_6084_()) {
                            player.m_5661_(Component.m_237113_(
                                    String.format("§c💀 Took %.1f damage! HP: §e%.0f§f/%.0f",
                                            amount, player.m_21223_(), getTitanMaxHP())
                            ), true);
                        }
                    }
            ));
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();

        // The persistent flag survives the session, so a player who logs in with it set gets the
        // map entry back and only their own client is told. The cooldown maps are not restored, so
        // every ability reads as ready.
        if (player.getPersistentData().m_128471_("IsEndermanTitanMorph")) {
            isMorphed.put(playerId, true);

            if (player instanceof ServerPlayer sp) {
                PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
                        new SyncEndermanMorphStatePacket(playerId, true));
            }

            player.m_5661_(Component.m_237113_("§dEnderman Titan morph restored!"), false);
        } else {
            // Without the flag, any leftover entries for this UUID are cleared.
            cleanupPlayerData(playerId);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        // Only the per-session maps are dropped here. The isMorphed entry stays until login
        // rebuilds or clears it.
        if (isMorphed.getOrDefault(playerId, false)) {
            originalMaxHealth.remove(playerId);
            originalHealth.remove(playerId);
            enderLaserCooldown.remove(playerId);
            enderBallStormCooldown.remove(playerId);
            enderBreathCooldown.remove(playerId);
            laserCooldown.remove(playerId);
            teleportCooldown.remove(playerId);
            enderNovaCooldown.remove(playerId);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();

        // A respawn always ends the morph, whether or not it was active, by clearing the
        // persistent flag and the map entries before health is reset.
        player.getPersistentData().m_128379_("IsEndermanTitanMorph", false);
        player.getPersistentData().m_128473_("MorphType");
        cleanupPlayerData(playerId);

        // Only a base max health above 100 is put back to 20, so a player at 100 or below keeps
        // their value. Current health is then capped at 20 in either case.
        if (player.m_21051_(Attributes.f_22276_).m_22115_() > 100.0D) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
        }
        player.m_21153_(Math.min(player.m_21223_(), 20.0F));

        // The client is told false, so its key handler stops sending ability packets.
        if (player instanceof ServerPlayer sp) {
            PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> sp),
                    new SyncEndermanMorphStatePacket(playerId, false));
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        UUID playerId = player.m_20148_();
        // Death ends the morph only for a player the map shows as morphed. The flag and the map
        // are cleared without the health and effect changes that endEndermanTitanMorph makes.
        if (isMorphed.getOrDefault(playerId, false)) {
            player.getPersistentData().m_128379_("IsEndermanTitanMorph", false);
            player.getPersistentData().m_128473_("MorphType");
            cleanupPlayerData(playerId);
        }
    }

    // ============================================================================
    // ABILITY TRIGGER SYSTEM (CLIENT)
    // ============================================================================
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Requests are sent only when the client's player field is set, the other client field
        // checked here is null, and the local map shows this player as morphed. The server still
        // re-checks every request through validateMorph.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91080_ != null) return;
        if (!isMorphed.getOrDefault(mc.f_91074_.m_20148_(), false)) return;
        // Only a press is acted on, so holding a key does not resend the request through repeats
        // and releasing it does nothing.
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        // Each key sends its own empty packet except Y, which carries the client's current look
        // vector because performTeleport aims along that vector instead of reading one on the
        // server. Keys with no case here are ignored.
        switch (event.getKey()) {
            case GLFW.GLFW_KEY_K:
                PACKET_HANDLER.sendToServer(new EnderLaserPacket());
                break;
            case GLFW.GLFW_KEY_C:
                PACKET_HANDLER.sendToServer(new EnderBallStormPacket());
                break;
            case GLFW.GLFW_KEY_X:
                PACKET_HANDLER.sendToServer(new EnderBreathPacket());
                break;
            case GLFW.GLFW_KEY_N:
                PACKET_HANDLER.sendToServer(new LaserPacket());
                break;
            case GLFW.GLFW_KEY_Y: {
                Vec3 look = mc.f_91074_.m_20154_();
                PACKET_HANDLER.sendToServer(new TeleportPacket(look.f_82479_, look.f_82480_, look.f_82481_));
                break;
            }
            case GLFW.GLFW_KEY_Z:
                PACKET_HANDLER.sendToServer(new EnderNovaPacket());
                break;
        }
    }

    // ============================================================================
    // HELPER METHODS
    // ============================================================================
    private static boolean checkAndSetCooldown(Player player, Map<UUID, Long> cdMap, int cdTicks, String name) {
        UUID id = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();
        long end = cdMap.getOrDefault(id, 0L);

        if (currentTick < end) {
            // Example: at tick 1150 with a deadline of 1300, 150 / 20 = 7, and adding 1 gives 8
            // seconds. A partial second therefore rounds up, and the message never shows 0s.
            int seconds = (int)((end - currentTick) / 20) + 1;
            player.m_5661_(Component.m_237113_("§c" + name + " cooldown: " + seconds + "s"), true);
            return false;
        }

        // A successful call stores the current tick plus the ability's length, for example 1000 +
        // 300 = 1300 for the Ender Laser, and returns true. A refused call leaves the deadline
        // unchanged.
        cdMap.put(id, currentTick + cdTicks);
        return true;
    }

    private static boolean validateMorph(Player player) {
        UUID id = player.m_20148_();
        // Both the map entry and the persistent flag must be true. An entry whose flag has gone
        // false is cleared here, so later checks fail at the first test.
        if (!isMorphed.getOrDefault(id, false)) return false;
        if (!player.getPersistentData().m_128471_("IsEndermanTitanMorph")) {
            cleanupPlayerData(id);
            return false;
        }
        return true;
    }

    private static LivingEntity findNearestTarget(Player player, double range) {
        // The box spans range in X and Z but only half of it up and down; for 100 it is 200 by 100
        // by 200 blocks. A target in a corner can therefore be up to about 150 blocks away.
        AABB box = new AABB(
                player.m_20185_() - range, player.m_20186_() - range / 2.0, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + range / 2.0, player.m_20189_() + range
        );
        // The player and any entity that fails the alive check are filtered out.
        List<LivingEntity> list = TitanHitboxHelper.getLivingEntities(player.m_9236_(), box,
                e -> e != player && e.m_6084_());
        // When there is no candidate the result is null, and each caller then aims a fixed
        // distance ahead instead.
        if (list.isEmpty()) return null;
        // Sorted by squared distance from the player, so index 0 is the nearest.
        list.sort((a, b) -> Double.compare(a.m_20280_(player), b.m_20280_(player)));
        return list.get(0);
    }

    // ============================================================================
    // K - ENDER LASER
    // Fires beams in the 4 cardinal directions at eye level, repeated 80 times.
    // Beam length: 50 blocks. Cooldown: 15 seconds.
    // ============================================================================
    private static void handleEnderLaser(Player player) {
        // Both checks run before the cooldown is spent, so a request from a player who is not
        // morphed costs nothing. Every ability handler uses this same order.
        if (!validateMorph(player)) return;
        if (!checkAndSetCooldown(player, enderLaserCooldown, ENDER_LASER_COOLDOWN_TICKS, "Ender Laser")) return;
        performEnderLaser(player);
    }

    private static void performEnderLaser(Player player) {
        // Nothing happens unless the level is a ServerLevel.
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 3.0F, 0.5F);

        // 4 cardinal directions: -Z, +Z, +X, -X
        final double[][] dirs = {{0, -1}, {0, 1}, {1, 0}, {-1, 0}};

        // An anonymous object carries the pass counter between passes, since a lambda cannot
        // update a captured local variable.
        new Object() {
            int tick = 0;

            // Each pass queues the next one for the next server tick instead of looping in place.
            // Position and eye height are read again each pass, so the beams follow the player.
            // The tick counter stops the chain after 80 passes.
            void run() {
                // After 80 passes the chain stops with a closing sound. Each pass fires 4 beams of
                // 50 steps, so the whole cast runs 16,000 beam steps.
                if (tick >= 80) {
                    sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 2.0F, 0.5F);
                    return;
                }

                // Eye height is added to the current position on every pass, so the beams stay at
                // eye level as the player moves.
                double laserY = player.m_20186_() + player.m_20192_();
                Vec3 origin = new Vec3(player.m_20185_(), laserY, player.m_20189_());

                for (double[] dir : dirs) {
                    fireEnderLaserBeam(sl, player, origin, dir[0], dir[1]);
                }

                // With passes numbered 0 to 79, the pulse sound plays on passes 0, 8, and so on up
                // to 72, ten times in all.
                if (tick % 8 == 0) {
                    sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11850_, SoundSource.PLAYERS, 1.0F, 1.2F);
                }
                tick++;
                TitansmodMod.queueServerWork(1, this::run);
            }
        }.run();

        // This message is sent after the first pass has already run synchronously inside run().
        player.m_5661_(Component.m_237113_("§5ENDER LASER!"), true);
    }

    private static void fireEnderLaserBeam(ServerLevel level, Player player, Vec3 start, double dirX, double dirZ) {
        // A new set is made for every beam on every pass, so it only stops one beam from hitting
        // the same entity twice. An entity inside two beams' boxes, such as one standing at the
        // player's position, or still in the path on a later pass, is hit again.
        Set<UUID> hitThisTick = new HashSet<>();
        int beamLength = 50;

        // Steps are whole blocks straight along X or Z from the eye position, with Y fixed. The
        // beam does not follow the player's pitch, and nothing here stops it at blocks.
        for (int dist = 1; dist <= beamLength; dist++) {
            double x = start.f_82479_ + dirX * dist;
            double z = start.f_82481_ + dirZ * dist;
            double y = start.f_82480_;

            // Particles along the beam
            level.m_8767_(ParticleTypes.f_123760_, x, y, z, 3, 0.15, 0.25, 0.15, 0.04);
            level.m_8767_(ParticleTypes.f_123810_, x, y, z, 2, 0.08, 0.15, 0.08, 0.01);
            level.m_8767_(ParticleTypes.f_123799_, x, y, z, 2, 0.1, 0.15, 0.1, 0.0);
            level.m_8767_(ParticleTypes.f_123760_, x, y + 1, z, 1, 0.15, 0.2, 0.15, 0.03);

            // Each step tests a box centred on the step point that is 2.4 wide on both horizontal
            // axes and 3 tall.
            AABB box = new AABB(x - 1.2, y - 1.5, z - 1.2,
                    x + 1.2, y + 1.5, z + 1.2);
            for (LivingEntity e : TitanHitboxHelper.getLivingEntities(level, box)) {
                if (e == player) continue;
                if (hitThisTick.contains(e.m_20148_())) continue;
                hitThisTick.add(e.m_20148_());
                // Each hit deals 30 damage with the player as the source and applies the effect
                // for 40 ticks. A target that stays in one beam's path is struck on each of the 80
                // passes.
                e.m_6469_(level.m_269111_().m_269104_(player, player), 30.0F);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                // The push is added to the entity's current motion: 1.5 along the beam's axis and
                // 0.15 upward.
                e.m_20256_(e.m_20184_().m_82520_(dirX * 1.5, 0.15, dirZ * 1.5));
            }
        }
    }

    // ============================================================================
    // C - ENDER BALL STORM
    // Launches 200 dragon fireballs at the nearest living entity (or 40 blocks
    // ahead if none), spread evenly over 4 seconds (80 ticks) with queueServerWork.
    // Each fireball's target point is randomised within ±4 blocks of the
    // locked position. Cooldown: 35 seconds.
    // ============================================================================
    private static void handleEnderBallStorm(Player player) {
        if (!validateMorph(player)) return;
        if (!checkAndSetCooldown(player, enderBallStormCooldown, ENDER_BALL_STORM_COOLDOWN_TICKS, "Ender Ball Storm"))
            return;
        performEnderBallStorm(player);
    }

    private static void performEnderBallStorm(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 3.0F, 0.5F);
        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11896_, SoundSource.PLAYERS, 3.0F, 0.7F);

        // Lock the base target once — every fireball aims at the same point ±4 blocks
        LivingEntity target = findNearestTarget(player, 100.0);
        // The target is chosen once, at cast time. Later fireballs still aim at this point even if
        // the target moves or dies.
        Vec3 baseTarget;
        if (target != null) {
            // The aim point is the target's position raised by half its height.
            baseTarget = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        } else {
            // With no target, the aim point is 40 units from the player's position along their
            // look vector, which is 40 blocks when that vector has length 1.
            baseTarget = player.m_20182_().m_82549_(player.m_20154_().m_82490_(40.0));
        }

        // Stagger fireballs over the full 4 seconds (80 ticks) using queueServerWork
        final int totalBalls = 200;
        final int durationTicks = 80; // 4 seconds

        for (int i = 0; i < totalBalls; i++) {
            // Integer division spreads the 200 shots over delays 0 to 79. Shots 0 to 2 get delay
            // 0, shot 3 gets 1 (240 / 200), and shot 199 gets 79 (15920 / 200), so two or three
            // fireballs launch per tick.
            final int delay = (i * durationTicks) / totalBalls;
            // Random offset ±4 blocks on X/Z, ±2 on Y to scatter the impact point
            double sx = (random.nextDouble() - 0.5) * 8.0;
            double sy = (random.nextDouble() - 0.5) * 4.0;
            double sz = (random.nextDouble() - 0.5) * 8.0;
            // The scatter is drawn now, so each queued task keeps a fixed aim point. spawnFireball
            // reads the player's position only when it runs, so each shot leaves from wherever the
            // player is at that tick.
            final Vec3 finalTarget = baseTarget.m_82520_(sx, sy, sz);

            TitansmodMod.queueServerWork(delay, () -> {
                spawnFireball(sl, player, finalTarget);
            });
        }

        // Portal particles burst at cast
        sl.m_8767_(ParticleTypes.f_123799_,
                player.m_20185_(), player.m_20186_() + 2, player.m_20189_(),
                60, 2.0, 1.0, 2.0, 0.1);

        player.m_5661_(Component.m_237113_("§5ENDER BALL STORM!"), true);
    }

    // ============================================================================
    // X - ENDER BREATH
    // Fires 5–8 fireballs at the nearest living entity (or 30 blocks ahead if
    // none), clustered around its position. Staggered by 5 ticks each.
    // Cooldown: 8 seconds.
    // ============================================================================
    private static void handleEnderBreath(Player player) {
        if (!validateMorph(player)) return;
        if (!checkAndSetCooldown(player, enderBreathCooldown, ENDER_BREATH_COOLDOWN_TICKS, "Ender Breath")) return;
        performEnderBreath(player);
    }

    private static void performEnderBreath(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11896_, SoundSource.PLAYERS, 2.5F, 1.0F);

        // Searches a box 120 by 60 by 120 blocks around the player. With no target, the aim point
        // is 30 units along the look vector.
        LivingEntity target = findNearestTarget(player, 60.0);
        Vec3 baseTarget;
        if (target != null) {
            baseTarget = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        } else {
            baseTarget = player.m_20182_().m_82549_(player.m_20154_().m_82490_(30.0));
        }

        // Fire 5–8 aimed shots with small lateral scatter (±2 blocks) around the target
        int count = 5 + random.nextInt(4);

        // nextInt(4) returns 0 to 3, so 5 to 8 shots go out, with delays of 0, 5, and so on up to
        // 35 ticks. Unlike Ball Storm, the scatter leaves Y unchanged.
        for (int i = 0; i < count; i++) {
            final int delay = i * 5;
            double sx = (random.nextDouble() - 0.5) * 4.0; // ±2 blocks lateral scatter
            double sz = (random.nextDouble() - 0.5) * 4.0;
            final Vec3 finalTarget = baseTarget.m_82520_(sx, 0, sz);
            TitansmodMod.queueServerWork(delay, () -> {
                spawnFireball(sl, player, finalTarget);
            });
        }

        player.m_5661_(Component.m_237113_("§5ENDER BREATH BARRAGE!"), true);
    }

    // Spawns a DragonFireball at the player's upper body, heading toward targetPos.
    private static void spawnFireball(ServerLevel level, Player player, Vec3 targetPos) {
        // Shots start at 60 percent of the player's height above their position, read at the
        // moment the shot spawns.
        Vec3 origin = player.m_20182_().m_82520_(0, player.m_20206_() * 0.6, 0);
        Vec3 dir    = targetPos.m_82546_(origin);
        double len  = dir.m_82553_();
        // A target within 0.001 of the origin would make the scale below divide by almost zero, so
        // no fireball is spawned in that case.
        if (len < 0.001) return; // safety — target too close

        // Scale the direction to a fixed length of 0.1
        double scale = 0.1 / len;

        // Scaling by 0.1 / len gives a vector of length 0.1 whatever the distance. For example, a
        // target 20 away gives a scale of 0.005.
        DragonFireball fb = new DragonFireball(level, player,
                dir.f_82479_ * scale, dir.f_82480_ * scale, dir.f_82481_ * scale);
        // The origin's coordinates are applied after construction, then the fireball is added to
        // the level, and particles mark the launch 1 block higher.
        fb.m_6027_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
        level.m_7967_(fb);

        // Portal particles at launch
        level.m_8767_(ParticleTypes.f_123799_,
                origin.f_82479_, origin.f_82480_ + 1, origin.f_82481_, 6, 0.4, 0.4, 0.4, 0.05);
    }

    // ============================================================================
    // N - LASER BEAM
    // Fires 3 laser shots in quick succession (8 ticks apart).
    // Each laser does 100 damage, sets on fire, and has large explosion
    // particles at the end point. Cooldown: 20 seconds.
    // ============================================================================
    private static void handleLaser(Player player) {
        if (!validateMorph(player)) return;
        if (!checkAndSetCooldown(player, laserCooldown, LASER_COOLDOWN_TICKS, "Laser Beam")) return;
        performLaser(player);
    }

    private static void performLaser(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 3.0F, 0.4F);

        // The target is locked once for all three shots, and each shot re-checks that it is still
        // alive.
        LivingEntity target = findNearestTarget(player, 100.0);

        final int totalShots = 3;
        final int tickDelay = 8;

        // The three shots run 0, 8 and 16 ticks after the cast.
        for (int i = 0; i < totalShots; i++) {
            final int delay = i * tickDelay;
            TitansmodMod.queueServerWork(delay, () -> {
                fireSingleLaserBeam(sl, player, target);
            });
        }

        player.m_5661_(Component.m_237113_("§dLASER BEAM!"), true);
    }

    private static void fireSingleLaserBeam(ServerLevel level, Player player, LivingEntity lockedTarget) {
        // A shot queued while the player was alive is skipped if the player has since failed the
        // alive check.
        if (!player.m_6084_()) return;

        Vec3 start = player.m_20182_().m_82520_(0, player.m_20192_(), 0);
        // The end point is the locked target's middle while it still passes the alive check.
        // Otherwise it is 100 units along the current look vector from eye height.
        Vec3 endPoint;

        // Aim at the target locked at cast time, or straight ahead if it is gone
        if (lockedTarget != null && lockedTarget.m_6084_()) {
            endPoint = lockedTarget.m_20182_().m_82520_(0, lockedTarget.m_20206_() * 0.5, 0);
        } else {
            endPoint = start.m_82549_(player.m_20154_().m_82490_(100.0));
        }

        // The direction is a normalised vector from the eye to the end point. It is worked out
        // again for each shot from the player's current position.
        Vec3 direction = endPoint.m_82546_(start).m_82541_();
        // The length is capped at 100 and sampled 3 times per block. A target 40 away gives 120
        // steps; one 130 away is cut to 100, giving 300 steps.
        double distance = Math.min(start.m_82554_(endPoint), 100);
        int steps = (int)(distance * 3);

        Set<UUID> hitEntities = new HashSet<>();

        // The loop includes both step 0 and the last step. Math.max keeps the division defined
        // when steps is 0, as for an end point less than a third of a block away, which then
        // yields one sample at the eye.
        for (int i = 0; i <= steps; i++) {
            double progress = (double) i / Math.max(steps, 1);
            Vec3 pos = start.m_82549_(direction.m_82490_(distance * progress));

            // Beam core + portal shell
            level.m_8767_(ParticleTypes.f_123810_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    4, 0.08, 0.08, 0.08, 0.0);
            level.m_8767_(ParticleTypes.f_123799_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    3, 0.12, 0.12, 0.12, 0.01);
            level.m_8767_(ParticleTypes.f_123760_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    2, 0.08, 0.08, 0.08, 0.03);

            // Damage + fire every 3rd step
            if (i % 3 == 0) {
                // Damage is checked only on steps 0, 3, 6 and so on, about once per block. Each
                // check uses a box reaching 1.8 in every direction, so neighbouring checks
                // overlap.
                AABB dmgBox = new AABB(pos.f_82479_ - 1.8, pos.f_82480_ - 1.8, pos.f_82481_ - 1.8,
                        pos.f_82479_ + 1.8, pos.f_82480_ + 1.8, pos.f_82481_ + 1.8);
                for (LivingEntity e : TitanHitboxHelper.getLivingEntities(level, dmgBox)) {
                    if (e == player) continue;
                    // The set lasts for one shot, so a single shot hits an entity only once, but
                    // each of the three shots can hit it again.
                    if (hitEntities.contains(e.m_20148_())) continue;
                    hitEntities.add(e.m_20148_());

                    // Each hit deals 100 damage, sets the entity alight and applies two effects:
                    // one for 80 ticks at amplifier 1 and one for 60 ticks at amplifier 0.
                    e.m_6469_(level.m_269111_().m_269104_(player, player), 100.0F);
                    e.m_20254_(6);
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 1));
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                    // Knockback along the beam direction
                    Vec3 kb = direction.m_82490_(1.5);
                    // The horizontal push is 1.5 times the beam direction's X and Z parts, with
                    // 0.5 upward regardless of the beam's pitch.
                    e.m_20334_(kb.f_82479_, 0.5, kb.f_82481_);
                }
            }
        }

        // Massive end explosion
        level.m_8767_(ParticleTypes.f_123812_,
                endPoint.f_82479_, endPoint.f_82480_, endPoint.f_82481_,
                8, 1.5, 1.5, 1.5, 0.0);
        // These end effects sit at endPoint itself rather than at the capped end of the beam, and
        // they play whether or not anything was hit.
        level.m_8767_(ParticleTypes.f_123799_,
                endPoint.f_82479_, endPoint.f_82480_, endPoint.f_82481_,
                80, 2.0, 2.0, 2.0, 0.1);
        level.m_5594_(null, BlockPos.m_274446_(endPoint),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, 0.6F);
        level.m_5594_(null, BlockPos.m_274446_(endPoint),
                SoundEvents.f_11896_, SoundSource.HOSTILE, 3.0F, 0.5F);
    }

    // ============================================================================
    // Y - ENDERMAN TELEPORT
    // Raycasts along the player's look direction to find the first solid block.
    // Teleports to just before that face (or up to 100 blocks if nothing is hit).
    // On arrival: massive portal burst, shockwave damage to nearby entities (20 dmg, 4-block radius).
    // Cooldown: 20 seconds.
    // ============================================================================
    private static void handleTeleport(Player player, double lookX, double lookY, double lookZ) {
        if (!validateMorph(player)) return;
        // A vector with a NaN or infinite part is rejected before any cooldown is spent.
        if (!Double.isFinite(lookX) || !Double.isFinite(lookY) || !Double.isFinite(lookZ)) return;
        // A squared length below 1.0E-8 means a length below 0.0001, which leaves no usable
        // direction to normalise, so it is rejected too.
        if (lookX * lookX + lookY * lookY + lookZ * lookZ < 1.0E-8) return;
        // The teleport cooldown is spent only after both vector checks pass.
        if (!checkAndSetCooldown(player, teleportCooldown, TELEPORT_COOLDOWN_TICKS, "Enderman Teleport")) return;
        performTeleport(player, new Vec3(lookX, lookY, lookZ));
    }

    private static void performTeleport(Player player, Vec3 lookDir) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        // Ray cast from eye position along look direction
        Vec3 eyePos = player.m_146892_();
        // The ray runs 100 blocks from the eye along the normalised look vector, so the length of
        // the client's vector does not change the range.
        double maxDist = 100.0;
        Vec3 rayEnd = eyePos.m_82549_(lookDir.m_82541_().m_82490_(maxDist));

        // The ray stops at block outlines and passes through fluids, with the player as the
        // context entity.
        ClipContext clip = new ClipContext(eyePos, rayEnd,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player);
        BlockHitResult blockHit = sl.m_45547_(clip);

        // Teleport destination: stop 1.5 blocks before the hit face, or at max range
        Vec3 destination;
        if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
            // On a hit, the destination is pulled 1.5 blocks back along the ray from the hit
            // point, so a wall 10 blocks ahead leaves the player 8.5 blocks out. On a miss, the
            // destination is the full 100-block end point.
            destination = blockHit.m_82450_().m_82546_(lookDir.m_82541_().m_82490_(1.5));
        } else {
            destination = rayEnd;
        }

        // Land on top of the first non-air block found up to 5 blocks below
        double safeY = destination.f_82480_;
        BlockPos startCheck = BlockPos.m_274561_(destination.f_82479_, safeY, destination.f_82481_);
        // dy runs from 0 down to -5, covering six blocks from the destination's own block
        // downward. Example: a destination at Y 70.3 starts at block 70; if 70 to 68 are air and
        // 67 is not, safeY becomes 68.0. If all six are air, safeY keeps the destination's own Y.
        for (int dy = 0; dy >= -5; dy--) {
            BlockPos check = startCheck.m_7918_(0, dy, 0);
            if (!sl.m_8055_(check).m_60795_()) {
                safeY = check.m_123342_() + 1.0;
                break;
            }
        }

        // Departure portal cloud at origin
        Vec3 from = player.m_20182_();
        // Departure particles and sound are placed at the old position, before the player moves.
        sl.m_8767_(ParticleTypes.f_123760_,
                from.f_82479_, from.f_82480_ + 1, from.f_82481_,
                80, 1.0, 2.0, 1.0, 0.15);
        sl.m_8767_(ParticleTypes.f_123789_,
                from.f_82479_, from.f_82480_ + 1, from.f_82481_,
                40, 0.8, 1.5, 0.8, 0.1);
        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_,
                SoundSource.PLAYERS, 2.0F, 0.7F);

        // Execute teleport
        player.m_6021_(destination.f_82479_, safeY, destination.f_82481_);
        player.m_20256_(Vec3.f_82478_);

        // Arrival portal burst
        sl.m_8767_(ParticleTypes.f_123760_,
                destination.f_82479_, safeY + 1, destination.f_82481_,
                80, 1.0, 2.0, 1.0, 0.15);
        sl.m_8767_(ParticleTypes.f_123799_,
                destination.f_82479_, safeY + 1, destination.f_82481_,
                40, 1.0, 1.5, 1.0, 0.08);
        sl.m_8767_(ParticleTypes.f_123813_,
                destination.f_82479_, safeY + 0.5, destination.f_82481_,
                5, 0.5, 0.5, 0.5, 0.0);
        sl.m_5594_(null, BlockPos.m_274446_(destination),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 2.0F, 1.0F);

        // Arrival shockwave
        AABB arrivalBox = new AABB(
                destination.f_82479_ - 4.0, safeY - 1.0, destination.f_82481_ - 4.0,
                destination.f_82479_ + 4.0, safeY + 5.0, destination.f_82481_ + 4.0
        );
        // The shockwave box reaches 4 blocks out horizontally, 1 block below and 5 above the
        // landing height. Every living entity in it except the player takes 20 damage.
        for (LivingEntity e : TitanHitboxHelper.getLivingEntities(sl, arrivalBox)) {
            if (e == player) continue;
            e.m_6469_(sl.m_269111_().m_269104_(player, player), 20.0F);
            // The push direction is scaled to length 2.0 in 3D before its Y is replaced with 1.0.
            // An entity well above or below the destination therefore gets less sideways push.
            Vec3 kb = e.m_20182_().m_82546_(destination).m_82541_().m_82490_(2.0);
            e.m_20334_(kb.f_82479_, 1.0, kb.f_82481_);
        }

        player.m_5661_(Component.m_237113_("§5ENDERMAN TELEPORT!"), true);
    }

    // ============================================================================
    // Z - ENDER NOVA
    // After a 1-second charge (20 ticks), emits a wave hitting everything
    // within 25 blocks:
    //   - up to 40 damage, falling off with distance
    //   - outward knockback with a 1.2 upward boost
    //   - Blindness (5s)
    // Cooldown: 30 seconds.
    // ============================================================================
    private static void handleEnderNova(Player player) {
        if (!validateMorph(player)) return;
        if (!checkAndSetCooldown(player, enderNovaCooldown, ENDER_NOVA_COOLDOWN_TICKS, "Ender Nova")) return;
        performEnderNova(player);
    }

    private static void performEnderNova(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        // The centre is captured at cast time, so the wave 20 ticks later strikes around where the
        // player stood, even if they have moved or teleported since.
        Vec3 center = player.m_20182_();
        double radius = 25.0;

        // Charge-up: shower of portal particles around the player
        sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 3.0F, 0.5F);
        // The 100 charge particles go at a random angle and a uniformly random distance up to 25,
        // which makes them denser near the centre, and up to 5 blocks high.
        for (int i = 0; i < 100; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            double dist = random.nextDouble() * radius;
            sl.m_8767_(ParticleTypes.f_123760_,
                    center.f_82479_ + Math.cos(angle) * dist,
                    center.f_82480_ + random.nextDouble() * 5,
                    center.f_82481_ + Math.sin(angle) * dist,
                    1, 0, 0, 0, 0.1);
        }

        // 20-tick charge delay
        TitansmodMod.queueServerWork(20, () -> {
            // The queued task receives the captured centre and radius. Damage and knockback happen
            // only after this delay.
            executeEnderNova(sl, center, radius, player);
        });

        player.m_5661_(Component.m_237113_("§5ENDER NOVA!"), true);
    }

    private static void executeEnderNova(ServerLevel level, Vec3 center, double radius, Player player) {
        // Rings of particles from 5 blocks out to the full radius
        for (int angle = 0; angle < 360; angle += 3) {
            // 120 angles at 3-degree steps times 11 radii (5, 7, ... 25) give 1320 ring points,
            // each with three particle calls.
            double radian = Math.toRadians(angle);
            for (int r = 5; r <= (int) radius; r += 2) {
                double x = center.f_82479_ + Math.cos(radian) * r;
                double z = center.f_82481_ + Math.sin(radian) * r;
                level.m_8767_(ParticleTypes.f_123799_, x, center.f_82480_ + 1, z, 5, 0.3, 0.3, 0.3, 0.05);
                level.m_8767_(ParticleTypes.f_123760_, x, center.f_82480_ + 1, z, 3, 0.2, 0.2, 0.2, 0.08);
                level.m_8767_(ParticleTypes.f_123810_, x, center.f_82480_ + 1, z, 2, 0.1, 0.1, 0.1, 0.0);
            }
        }

        // Damage + effect all nearby entities (hitbox-aware spherical check)
        AABB dmgBox = new AABB(center.f_82479_ - radius, center.f_82480_ - 5, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + 10, center.f_82481_ + radius);
        // The box spans 50 by 15 by 50 blocks, from 5 below to 10 above the centre. Entities in it
        // are kept only if their nearest hitbox point lies within 25.
        for (LivingEntity e : TitanHitboxHelper.getLivingEntities(level, dmgBox)) {
            if (e == player) continue;
            double dist = Math.sqrt(TitanHitboxHelper.nearestHitboxDistanceSqr(e, center));
            if (dist <= radius) {
                // Damage falls linearly from 40 at the centre to 0 at the edge. For example, 10
                // blocks away gives 40 × (1 − 10/25) = 24.
                float dmg = (float)(40.0 * (1.0 - dist / radius)); // falloff
                e.m_6469_(level.m_269111_().m_269104_(player, player), dmg);
                // The outward push is scaled to 2.5 along the full 3D direction from the centre,
                // then its Y is replaced with 1.2, so entities far above or below get less
                // sideways push. The effect is applied for 100 ticks.
                Vec3 kb = e.m_20182_().m_82546_(center).m_82541_().m_82490_(2.5);
                e.m_20334_(kb.f_82479_, 1.2, kb.f_82481_);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            }
        }

        // Both closing sounds play at the captured centre, not at the player's current position.
        level.m_5594_(null, BlockPos.m_274446_(center),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, 0.5F);
        level.m_5594_(null, BlockPos.m_274446_(center),
                SoundEvents.f_11891_, SoundSource.HOSTILE, 2.0F, 1.0F);
    }
}
