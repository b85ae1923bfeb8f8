/*
 * Turns a player into a fireball-firing titan form and runs its three abilities, with per-player
 * state kept in static maps keyed by UUID. execute starts the form on the server after an
 * item-cooldown check; a deferred task then records the player's prior values, raises health,
 * grants flight and sets the IsGhastTitanMorph NBT flag. Clients learn the state through
 * SyncGhastMorphStatePacket. Their input handlers send empty packets, which the server turns into
 * Fireball Rain, Triple Attack or Rapid Fire after checking the map, the NBT flag and a cooldown
 * tick. Each ability spawns GhastMorphFireball, which applies its own area damage on impact. Tick
 * handlers drip the rain and refresh flight and status, and the login, logout, death and respawn
 * handlers keep the maps in line with the NBT flag, the copy that outlives a relog.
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
import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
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
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber
public class GhastTitanMorphRightclickedProcedure {

    /**
     * Morph flag per player. On the server it is the live record. On a client it holds whatever
     * SyncGhastMorphStatePacket last said, and the client input handlers read it for the local
     * player's UUID. A missing key reads as not morphed everywhere through getOrDefault(false).
     */
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
    /**
     * Maximum and current health captured when the morph activates, and removed again by
     * endGhastTitanMorph and cleanupPlayerData.
     */
    private static final Map<UUID, Double> originalMaxHealth = new HashMap<>();
    private static final Map<UUID, Float> originalHealth = new HashMap<>();

    /**
     * Each holds the absolute m_46467_ value at which that ability may fire again. A 0 or a
     * missing key means ready, since any current value at or above it fails the currentTick <
     * cooldownEnd test.
     */
    private static final Map<UUID, Long> fireballRainCooldown = new HashMap<>();
    private static final Map<UUID, Long> tripleAttackCooldown = new HashMap<>();
    private static final Map<UUID, Long> rapidFireCooldown = new HashMap<>();

    /**
     * Shots fired in the current triple volley, cycling 0, 1, 2. The value picks the sideways
     * spread and is reset to 0 after the third shot, when the cooldown starts.
     */
    private static final Map<UUID, Integer> tripleAttackState = new HashMap<>();

    // Active fireball rain sessions, drip-spawned over several ticks
    private static final Map<UUID, FireballRainState> activeFireballRains = new HashMap<>();

    // Creative mode flight persistence
    private static final Map<UUID, Boolean> wasCreative = new HashMap<>();

    /**
     * Passed with the morph item to the player's m_36335_() tracker in execute, so a second use of
     * the item is refused while it runs.
     */
    private static final int MORPH_COOLDOWN = 3600;
    /**
     * Ability cooldowns in ticks. The code converts with 20 ticks per second, so 600 is the 30 s,
     * 100 the 5 s and 200 the 10 s listed in the activation help text.
     */
    private static final int FIREBALL_RAIN_COOLDOWN_TICKS = 600;
    private static final int TRIPLE_ATTACK_COOLDOWN_TICKS = 100;
    private static final int RAPID_FIRE_COOLDOWN_TICKS = 200;

    /**
     * A rain drops 24 fireballs at 2 per player tick, so it finishes on the 12th tick after the
     * key press.
     */
    private static final int   FIREBALL_RAIN_PROJECTILES = 24;
    private static final int   FIREBALL_RAIN_PER_TICK    = 2;  // drip rate

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Read from the config on every call, so the activation, the status bar and the damage message
     * each use the current configured value.
     */
    private static float getTitanMaxHP() {
        return ConfigHandlerTitans.getMorphHealth("ghast_titan");
    }

    /**
     * Both acceptance predicates compare against PROTOCOL_VERSION, so a client and server only
     * talk on this channel when they report the same string.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("titansmod", "ghast_titan_network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Message ids come from this counter in the order of the registerMessage calls below.
     */
    private static int packetId = 0;
    private static int id() { return packetId++; }

    static {
        // Class initialisation registers the four message types with ids 0 to 3. Both sides run
        // this same block, so the ids match only while the registration order stays the same.
        MinecraftForge.EVENT_BUS.register(GhastTitanMorphRightclickedProcedure.class);

        PACKET_HANDLER.registerMessage(id(), FireballRainPacket.class,
            FireballRainPacket::encode, FireballRainPacket::decode, FireballRainPacket::handle);
        PACKET_HANDLER.registerMessage(id(), TripleAttackPacket.class,
            TripleAttackPacket::encode, TripleAttackPacket::decode, TripleAttackPacket::handle);
        PACKET_HANDLER.registerMessage(id(), RapidFirePacket.class,
            RapidFirePacket::encode, RapidFirePacket::decode, RapidFirePacket::handle);
        PACKET_HANDLER.registerMessage(id(), SyncGhastMorphStatePacket.class,
            SyncGhastMorphStatePacket::encode, SyncGhastMorphStatePacket::decode,
            SyncGhastMorphStatePacket::handle);
    }

    // ----- Packets -----
    public static class FireballRainPacket {
        /**
         * No payload: the packet only says the key was pressed, and the server reads everything it
         * needs from the sender.
         */
        public static void encode(FireballRainPacket msg, FriendlyByteBuf buf) {}
        public static FireballRainPacket decode(FriendlyByteBuf buf) { return new FireballRainPacket(); }
        /**
         * getSender is read inside enqueueWork, so the ability code runs on the server's main
         * thread with the sending player. A null sender does nothing.
         */
        public static void handle(FireballRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleFireballRain(player);
                }
            });
            // Marked handled straight away, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Same empty-payload pattern as FireballRainPacket, routed to handleTripleAttack.
     */
    public static class TripleAttackPacket {
        public static void encode(TripleAttackPacket msg, FriendlyByteBuf buf) {}
        public static TripleAttackPacket decode(FriendlyByteBuf buf) { return new TripleAttackPacket(); }
        public static void handle(TripleAttackPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleTripleAttack(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Same empty-payload pattern, routed to handleRapidFire.
     */
    public static class RapidFirePacket {
        public static void encode(RapidFirePacket msg, FriendlyByteBuf buf) {}
        public static RapidFirePacket decode(FriendlyByteBuf buf) { return new RapidFirePacket(); }
        public static void handle(RapidFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleRapidFire(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Server-to-client message carrying one player's UUID and morph flag, so each receiving client
     * updates its own isMorphed map. A false flag removes the key rather than storing false.
     */
    public static class SyncGhastMorphStatePacket {
        private final UUID playerId;
        private final boolean isMorphed;

        public SyncGhastMorphStatePacket(UUID playerId, boolean isMorphed) {
            this.playerId = playerId;
            this.isMorphed = isMorphed;
        }

        public static void encode(SyncGhastMorphStatePacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerId);
            buf.writeBoolean(msg.isMorphed);
        }

        public static SyncGhastMorphStatePacket decode(FriendlyByteBuf buf) {
            return new SyncGhastMorphStatePacket(buf.m_130259_(), buf.readBoolean());
        }

        public static void handle(SyncGhastMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Only a client applies the state; a copy that reaches the server is dropped.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ctx.get().enqueueWork(() -> {
                    if (msg.isMorphed) {
                        GhastTitanMorphRightclickedProcedure.isMorphed.put(msg.playerId, true);
                    } else {
                        GhastTitanMorphRightclickedProcedure.isMorphed.remove(msg.playerId);
                    }
                });
            }
            ctx.get().setPacketHandled(true);
        }
    }

    // ----- Main transform -----

    public static void execute(Entity entity) {
        // Entry point with the entity that used the item. Anything that is not a Player is
        // ignored, as is the side where f_46443_ is true, so all state changes happen in the
        // server's maps.
        if (entity == null || !(entity instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();

        // Order matters. An already-morphed player gets a message without the item cooldown being
        // spent; a cooldown still running is refused next; only then is the 3600 cooldown started.
        if (isMorphed.getOrDefault(playerId, false)) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        if (player.m_36335_().m_41519_(TitansmodModItems.GHAST_TITAN_MORPH.get())) {
            player.m_5661_(Component.m_237113_("§cTransformation on cooldown!"), true);
            return;
        }

        player.m_36335_().m_41524_(TitansmodModItems.GHAST_TITAN_MORPH.get(), MORPH_COOLDOWN);

        if (player instanceof ServerPlayer serverPlayer) {
            // Activation is queued on the server executor rather than run inline. The queued task
            // rechecks isMorphed, so two uses queued before either runs activate only once.
            serverPlayer.m_20194_().execute(() -> {
                if (!isMorphed.getOrDefault(playerId, false)) {
                    activateGhastTitanMorph(player);
                }
            });
        }
    }

    // ----- Activate -----

    private static void activateGhastTitanMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level level = player.m_9236_();

        // Prior state is stored first. wasCreative, from m_7500_, decides later whether flight is
        // taken away again, and the two health entries hold the values from before the titan
        // health replaces them.
        isMorphed.put(playerId, true);
        wasCreative.put(playerId, player.m_7500_());
        originalMaxHealth.put(playerId, player.m_21051_(Attributes.f_22276_).m_22115_());
        originalHealth.put(playerId, player.m_21223_());

        // Ability cooldowns start at 0, so every ability is usable at once, and the triple volley
        // starts at its first shot.
        fireballRainCooldown.put(playerId, 0L);
        tripleAttackCooldown.put(playerId, 0L);
        rapidFireCooldown.put(playerId, 0L);
        tripleAttackState.put(playerId, 0);

        // The NBT flag is the copy that survives logout. The ability handlers and the 200-tick
        // server check compare it with isMorphed and drop the map state when the flag is missing.
        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsGhastTitanMorph", true);
        data.m_128359_("MorphType", "ghast_titan");

        // TRACKING_ENTITY_AND_SELF reaches the player and every client currently tracking them, so
        // nearby clients learn the new state too.
        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                new SyncGhastMorphStatePacket(playerId, true));
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11922_, SoundSource.PLAYERS, 2.0f, 0.5f);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                player.m_20185_(),
                player.m_20186_() + 1.0,
                player.m_20189_(),
                100,
                2.0,
                2.0,
                2.0,
                0.1);

            serverLevel.m_8767_(
                ParticleTypes.f_123755_,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                150,
                2.0,
                2.0,
                2.0,
                0.1);
        }

        // Integer.MAX_VALUE ticks makes the effect last as long as the morph, with ambient and
        // visible both false. endGhastTitanMorph removes the same effect.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));

        // Flight is granted on the server, then m_6885_ and an explicit abilities packet push it
        // to the client. onPlayerTick grants it again every 20 ticks if it is switched off.
        player.m_150110_().f_35936_ = true;
        player.m_6885_();
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
        }

        // Both the attribute and the current value take getTitanMaxHP(). onPlayerTick divides by
        // the same call to get the HP percentage, so the two stay consistent while the config is
        // unchanged.
        player.m_21051_(Attributes.f_22276_).m_22100_(getTitanMaxHP());
        player.m_21153_(getTitanMaxHP());
        player.m_7911_(0.0f); // clear absorption

        player.m_5661_(Component.m_237113_("§f=== GHAST TITAN MORPH ==="), false);
        player.m_5661_(Component.m_237113_(String.format("§aGhast Titan activated! Total HP: %.0f", getTitanMaxHP())), false);
        player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
        player.m_5661_(Component.m_237113_("§bControls:"), false);
        player.m_5661_(Component.m_237113_("§7- C: Fireball Rain (30s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Middle Click (Scroll): Triple Large Fireballs (5s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Right Click: Rapid Fire Burst (10s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Press SPACE twice to fly!"), false);
        player.m_5661_(Component.m_237113_("§6Your own attacks cannot hurt you. Enemy attacks deal damage."), true);
    }

    /**
     * Reverses activation. It clears the map entries, clears the NBT flag, tells tracking clients,
     * sets max health to a fixed 20 and clamps health, and removes the effect. Unless the player
     * was creative when the morph began, it also takes flight away. Unlike cleanupPlayerData, it
     * also resets the player's own attributes and NBT.
     */
    private static void endGhastTitanMorph(Player player) {
        UUID playerId = player.m_20148_();

        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);
        fireballRainCooldown.remove(playerId);
        tripleAttackCooldown.remove(playerId);
        rapidFireCooldown.remove(playerId);
        tripleAttackState.remove(playerId);
        activeFireballRains.remove(playerId);

        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsGhastTitanMorph", false);
        data.m_128473_("MorphType");

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                new SyncGhastMorphStatePacket(playerId, false));
        }

        // Current health is cut only when it is above the new maximum of 20: 450 becomes 20, while
        // 12 stays 12.
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);

        float currentHP = player.m_21223_();
        if (currentHP > 20.0f) {
            player.m_21153_(20.0f);
        }

        player.m_21195_(MobEffects.f_19591_);

        // wasCreative is read before it is removed. A missing entry counts as not creative, so the
        // f_35936_ and f_35935_ flags are cleared and sent to the client.
        boolean wasInCreative = wasCreative.getOrDefault(playerId, false);
        wasCreative.remove(playerId);

        if (!wasInCreative) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
            }
        }

        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11920_, SoundSource.PLAYERS, 1.0f, 0.8f);

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                ParticleTypes.f_123755_,
                player.m_20185_(),
                player.m_20186_() + 1.0,
                player.m_20189_(),
                100,
                0.5,
                0.8,
                0.5,
                0.3);
        }

        player.m_5661_(Component.m_237113_("§5Ghast Titan transformation ended"), true);
    }

    // ----- Input handling -----

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Fires only on a press of C, not on repeat or release, when mc.f_91080_ is null and the
        // client's isMorphed map says the local player is morphed. The server rechecks everything.
        if (event.getKey() == GLFW.GLFW_KEY_C && event.getAction() == GLFW.GLFW_PRESS) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91080_ == null && isMorphed.getOrDefault(mc.f_91074_.m_20148_(), false)) {
                PACKET_HANDLER.sendToServer(new FireballRainPacket());
            }
        }
    }

    /**
     * Client-bus subscriber for the pick-block key. When the local player is m_6084_ and not
     * m_5833_, mc.f_91080_ is null and MorphTitanHitboxes.hasMorphType reports ghast_titan, it
     * cancels the vanilla pick action, still swings the hand and sends a TripleAttackPacket.
     */
    @Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
    @OnlyIn(Dist.CLIENT)
    public static final class ClientTripleInput {
        @SubscribeEvent
        public static void onMiddleClick(InputEvent.InteractionKeyMappingTriggered event) {
            Minecraft mc = Minecraft.m_91087_();
            if (event.isPickBlock()
                && mc.f_91080_ == null
                && mc.f_91074_ != null
                && mc.f_91074_.m_6084_()
                && !mc.f_91074_.m_5833_()
                && MorphTitanHitboxes.hasMorphType(mc.f_91074_, "ghast_titan")) {
                event.setCanceled(true);
                event.setSwingHand(true);
                PACKET_HANDLER.sendToServer(new TripleAttackPacket());
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // A right-click on nothing sends a RapidFirePacket when the level's f_46443_ flag is set
        // and the map says morphed.
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_ && isMorphed.getOrDefault(player.m_20148_(), false)) {
            PACKET_HANDLER.sendToServer(new RapidFirePacket());
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Runs on both sides. Each side cancels the block interaction for a morphed player, so the
        // click does nothing to the block, while only the side with f_46443_ set sends the packet,
        // giving one request per click.
        Player player = event.getEntity();
        if (isMorphed.getOrDefault(player.m_20148_(), false)) {
            event.setCanceled(true);
            if (player.m_9236_().f_46443_) {
                PACKET_HANDLER.sendToServer(new RapidFirePacket());
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Same handling for right-clicking an entity: the interaction is cancelled and the click
        // becomes a rapid-fire request.
        Player player = event.getEntity();
        if (isMorphed.getOrDefault(player.m_20148_(), false)) {
            event.setCanceled(true);
            if (player.m_9236_().f_46443_) {
                PACKET_HANDLER.sendToServer(new RapidFirePacket());
            }
        }
    }

    // ----- Server-side ability handlers -----

    private static void handleFireballRain(Player player) {
        // Two guards come before the cooldown check: the map must say morphed and the NBT flag
        // must agree. If the flag is gone, the map entries are purged and the press is ignored.
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        if (!player.getPersistentData().m_128471_("IsGhastTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();
        Long cooldownEnd = fireballRainCooldown.getOrDefault(playerId, 0L);

        if (currentTick < cooldownEnd) {
            // Seconds left are rounded up with +1: with 45 ticks remaining, 45 / 20 = 2, plus 1
            // gives 3 s.
            int secondsLeft = (int) ((cooldownEnd - currentTick) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cFireball Rain cooldown: " + secondsLeft + "s"), true);
            return;
        }

        performFireballRain(player);
        // The cooldown is stamped after the rain is queued and counts from the press, not from
        // when the last fireball drops.
        fireballRainCooldown.put(playerId, currentTick + FIREBALL_RAIN_COOLDOWN_TICKS);
    }

    private static void handleTripleAttack(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        if (!player.getPersistentData().m_128471_("IsGhastTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();
        Long cooldownEnd = tripleAttackCooldown.getOrDefault(playerId, 0L);

        if (currentTick < cooldownEnd) {
            int secondsLeft = (int) ((cooldownEnd - currentTick) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cTriple Attack cooldown: " + secondsLeft + "s"), true);
            return;
        }

        // No cooldown is written here. performTripleAttack sets it only after the third shot, so
        // the first two presses can fire back to back.
        performTripleAttack(player);
    }

    private static void handleRapidFire(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        if (!player.getPersistentData().m_128471_("IsGhastTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();
        Long cooldownEnd = rapidFireCooldown.getOrDefault(playerId, 0L);

        if (currentTick < cooldownEnd) {
            int secondsLeft = (int) ((cooldownEnd - currentTick) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cRapid Fire cooldown: " + secondsLeft + "s"), true);
            return;
        }

        performRapidFire(player);
        // The cooldown is set right after the 16 shots are scheduled, so it starts at the press
        // while the burst is still being fired over the following ticks.
        rapidFireCooldown.put(playerId, currentTick + RAPID_FIRE_COOLDOWN_TICKS);
    }
    private static void performFireballRain(Player player) {
        // Only a ServerLevel spawns anything. The state placed in activeFireballRains replaces any
        // earlier state for the same player, and onPlayerTick consumes it.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Anchor the barrage center 30 blocks out along the player's look direction
        Vec3 playerPos = player.m_20182_();
        Vec3 lookVec   = player.m_20154_();
        // Scaling the look vector by 30 fixes the anchor once, at the press. Looking straight down
        // puts it 30 blocks below the player, and the anchor does not follow later movement.
        Vec3 targetCenter = playerPos.m_82549_(lookVec.m_82490_(30));

        // Drip-spawn the projectiles over the following ticks instead of all at once
        activeFireballRains.put(player.m_20148_(),
            new FireballRainState(targetCenter, FIREBALL_RAIN_PROJECTILES));

        // Audio feedback
        serverLevel.m_6263_(null,
            playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_,
            SoundEvents.f_11923_,
            SoundSource.PLAYERS, 5.0f, 0.3f);

        player.m_5661_(Component.m_237113_("§cFIREBALL RAIN UNLEASHED!"), true);
    }

    private static void tickFireballRain(Player player, ServerLevel serverLevel) {
        // Called once per player tick from onPlayerTick. With no pending state it returns
        // immediately.
        FireballRainState state = activeFireballRains.get(player.m_20148_());
        if (state == null) return;

        // The rain ends early when the player is no longer m_6084_ or has left the morph, and the
        // projectiles still pending are dropped.
        if (!player.m_6084_() || !isMorphed.getOrDefault(player.m_20148_(), false)) {
            activeFireballRains.remove(player.m_20148_());
            return;
        }

        // min keeps the last tick from overshooting. With 24 pending and 2 per tick there are
        // twelve full ticks; a remainder of 1 would spawn just one.
        int amount = Math.min(FIREBALL_RAIN_PER_TICK, state.remaining);
        for (int i = 0; i < amount; i++) {
            // Each fireball starts in a box around the anchor: x and z within ±22 blocks (random
            // minus 0.5, times 44) and y 26 to 38 blocks above it. It heads almost straight down,
            // with at most ±0.04 sideways drift before normalising.
            double spawnX = state.center.f_82479_ + (serverLevel.f_46441_.m_188500_() - 0.5) * 44.0;
            double spawnY = state.center.f_82480_ + 26.0 + serverLevel.f_46441_.m_188500_() * 12.0;
            double spawnZ = state.center.f_82481_ + (serverLevel.f_46441_.m_188500_() - 0.5) * 44.0;
            Vec3 direction = new Vec3(
                (serverLevel.f_46441_.m_188500_() - 0.5) * 0.08,
                -1.0,
                (serverLevel.f_46441_.m_188500_() - 0.5) * 0.08).m_82541_();
            // Rain fireballs deal 150 damage within a 6-block radius.
            LargeFireball fireball = new GhastMorphFireball(serverLevel, player, direction, 150.0f, 6.0f);
            fireball.m_6034_(spawnX, spawnY, spawnZ);
            serverLevel.m_7967_(fireball);
        }

        // The state is removed once nothing remains, so the next tick's lookup returns null.
        state.remaining -= amount;
        if (state.remaining <= 0) {
            activeFireballRains.remove(player.m_20148_());
        }
    }

 /**
  * Pending rain for one player: the anchor fixed at the press and a counter that tickFireballRain
  * decrements.
  */
 private static final class FireballRainState {
    private final Vec3 center;
    private int remaining;

    private FireballRainState(Vec3 center, int remaining) {
       this.center = center;
       this.remaining = remaining;
    }
 }

 /**
  * LargeFireball whose impact is replaced by custom damage. The constructor passes explosion power
  * 0 to the parent and stores the damage and radius used in m_6532_.
  */
 private static final class GhastMorphFireball extends LargeFireball {
    private final float impactDamage;
    private final float impactRadius;

    private GhastMorphFireball(ServerLevel level, Player owner, Vec3 direction, float impactDamage, float impactRadius) {
       super(level, owner, direction.f_82479_, direction.f_82480_, direction.f_82481_, 0);
       this.impactDamage = impactDamage;
       this.impactRadius = impactRadius;
       // markOwned ties the projectile to the shooter, so onLivingHurt can recognise its hits
       // through MorphTitanCombat.isOwnAttack and cancel them on the shooter.
       MorphTitanCombat.markOwned(this, owner);
    }

    /**
     * Impact handler. It returns early when m_5776_ is true. Otherwise it damages a direct hit in
     * full and others inside the radius with falloff, shows one particle, and removes the
     * projectile with m_146870_ so it resolves only once.
     */
    @Override
    protected void m_6532_(HitResult result) {
       if (this.m_9236_().m_5776_()) return;

       Entity owner = this.m_19749_();
       Vec3 impact = result.m_82450_();
       AABB area = new AABB(impact, impact).m_82400_(this.impactRadius);
       LivingEntity directTarget = null;

       if (result instanceof EntityHitResult entityHit) {
          Entity hitEntity = entityHit.m_82443_();
          // A hit on a PartEntity is redirected to its parent, so multipart mobs take the damage
          // on the main body and the living-entity check applies to it.
          if (hitEntity instanceof PartEntity<?> part) {
             hitEntity = part.getParent();
          }
          // The direct target takes the full impactDamage and is remembered, so the area loop
          // skips it rather than hitting it twice.
          if (hitEntity instanceof LivingEntity living && living.m_6084_() && living != owner) {
             directTarget = living;
             damageTarget(living, owner, this.impactDamage);
          }
       }

       // Candidates come from the cube given by inflating the impact point. The nearest-hitbox
       // distance then trims that cube to a sphere of impactRadius.
       for (LivingEntity target : TitanHitboxHelper.getLivingEntities(
          this.m_9236_(),
          area,
          entity -> entity.m_6084_() && entity != owner)) {
          if (target == directTarget) continue;
          double distance = Math.sqrt(TitanHitboxHelper.nearestHitboxDistanceSqr(target, impact));
          if (distance > this.impactRadius) continue;
          // Falloff runs linearly from 1.0 at the impact to 0.55 at the edge. For the rain's 150
          // damage and 6-block radius, a target 3 blocks away gets 1 - 0.5 * 0.45 = 0.775, so
          // 116.25.
          float falloff = (float) (1.0 - distance / this.impactRadius * 0.45);
          damageTarget(target, owner, this.impactDamage * falloff);
       }

       if (this.m_9236_() instanceof ServerLevel serverLevel) {
          serverLevel.m_8767_(
             ParticleTypes.f_123812_,
             impact.f_82479_, impact.f_82480_, impact.f_82481_,
             1, 0, 0, 0, 0);
          if (this.f_19796_.m_188503_(3) == 0) {
             serverLevel.m_5594_(null, BlockPos.m_274446_(impact), SoundEvents.f_11913_, SoundSource.PLAYERS,
                2.0f, 0.75f + this.f_19796_.m_188501_() * 0.2f);
          }
       }

       this.m_146870_();
    }

    /**
     * Skips the owner and targets that are no longer m_6084_. The damage source is built from this
     * projectile and its owner, and only a hit that m_6469_ accepts also gets m_20254_(5).
     */
    private void damageTarget(LivingEntity target, Entity owner, float damage) {
       if (target == owner || !target.m_6084_()) return;
       boolean hurt = target.m_6469_(
          this.m_9236_().m_269111_().m_269453_(this, owner),
          damage);
       if (hurt) {
          target.m_20254_(5);
       }
    }
 }

    private static void performTripleAttack(Player player) {
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            UUID playerId = player.m_20148_();
            // The volley shot number sets an offset added to the look vector before normalising:
            // shot 0 adds (-0.3, 0, -0.2), shot 1 adds nothing, shot 2 adds (+0.3, 0, +0.2). The
            // offset is along world x and z, not relative to where the player faces.
            int currentState = tripleAttackState.getOrDefault(playerId, 0);

            Vec3 playerPos = player.m_20182_();
            Vec3 lookVec = player.m_20154_();
            // Each fireball starts 8 blocks out along the look vector.
            Vec3 spawnPoint = playerPos.m_82549_(lookVec.m_82490_(8.0));

            double spreadX = (currentState - 1) * 0.3;
            double spreadZ = (currentState - 1) * 0.2;
            Vec3 adjustedDirection = lookVec.m_82520_(spreadX, 0, spreadZ).m_82541_();

            // The heaviest shot: 520 damage in a 13-block radius.
            LargeFireball fireball = new GhastMorphFireball(serverLevel, player, adjustedDirection, 520.0f, 13.0f);

            fireball.m_6034_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);

            serverLevel.m_7967_(fireball);

            serverLevel.m_6263_(null,
                playerPos.f_82479_,
                playerPos.f_82480_,
                playerPos.f_82481_,
                SoundEvents.f_11923_,
                SoundSource.PLAYERS,
                2.0f,
                1.2f);

            // The shown counter is 1-based after the increment. Reaching 3 resets it to 0 and
            // starts the 100-tick cooldown from the current m_46467_.
            currentState++;
            tripleAttackState.put(playerId, currentState);

            player.m_5661_(Component.m_237113_("§6Triple Attack: " + currentState + "/3 ⚡"), true);

            if (currentState >= 3) {
                tripleAttackState.put(playerId, 0);
                long currentTime = serverLevel.m_46467_();
                tripleAttackCooldown.put(playerId, currentTime + TRIPLE_ATTACK_COOLDOWN_TICKS);
            }
        }
    }

    private static void performRapidFire(Player player) {
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            Vec3 playerPos = player.m_20182_();
            Vec3 lookVec = player.m_20154_();

            // The burst centre is player.m_20192_() plus 3 blocks above the position and 8 blocks
            // along the look vector. This point and lookVec are captured now, so every later shot
            // uses the aim from the press.
            Vec3 baseSpawn = playerPos.m_82520_(0, player.m_20192_() + 3.0, 0)
                .m_82549_(lookVec.m_82490_(8.0));

            // Shot i runs i server ticks later, so 16 shots take 16 ticks. Shot 0 runs at the end of
            // the next tick.
            for (int i = 0; i < 16; i++) {
                // index is a final copy of i for the lambda.
                final int index = i;

                // Stagger the 16-shot burst, one shot per server tick
                TitansmodMod.queueServerWork(i,
                    () -> {
                        // Each queued shot rechecks that the player is still m_6084_ and morphed,
                        // so dying or unmorphing drops the rest of the burst.
                        if (!player.m_6084_() || !isMorphed.getOrDefault(player.m_20148_(), false)) return;
                        // Shots sit on a ring: index times 22.5 degrees, converted to radians, at
                        // a random radius of 2 to 5 blocks with ±2 of vertical jitter. Shot 4 is
                        // at 90 degrees, so its offset lies entirely along z.
                        double angle = (index * 360.0 / 16.0) * (Math.PI / 180.0);
                        double radius = 2.0 + serverLevel.f_46441_.m_188500_() * 3.0;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetY = (serverLevel.f_46441_.m_188500_() - 0.5) * 4.0;
                        double offsetZ = Math.sin(angle) * radius;
                        Vec3 spawnPoint = baseSpawn.m_82520_(offsetX, offsetY, offsetZ);
                        // Each axis of the direction gets up to ±0.6 added to the look vector
                        // before normalising, giving a wide cone. Each shot deals 115 damage in a
                        // 5-block radius.
                        double dirSpreadX = (serverLevel.f_46441_.m_188500_() - 0.5) * 1.2;
                        double dirSpreadY = (serverLevel.f_46441_.m_188500_() - 0.5) * 1.2;
                        double dirSpreadZ = (serverLevel.f_46441_.m_188500_() - 0.5) * 1.2;
                        Vec3 direction = lookVec.m_82520_(dirSpreadX, dirSpreadY, dirSpreadZ).m_82541_();
                        LargeFireball fireball = new GhastMorphFireball(serverLevel, player, direction, 115.0f, 5.0f);
                        fireball.m_6034_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
                        serverLevel.m_7967_(fireball);
                    });
            }

            serverLevel.m_6263_(null,
                playerPos.f_82479_,
                playerPos.f_82480_,
                playerPos.f_82481_,
                SoundEvents.f_11923_,
                SoundSource.PLAYERS,
                3.0f,
                1.8f);

            player.m_5661_(Component.m_237113_("§eEXPLOSIVE RAPID FIRE!"), true);
        }
    }

    // ----- Tick / cleanup -----

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs in the END phase only, and only for morphed players on the side where f_46443_ is
        // false.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        UUID playerId = player.m_20148_();

        if (!isMorphed.getOrDefault(playerId, false)) return;
        if (player.m_9236_().f_46443_) return;

        // Drip pending fireball rain projectiles
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            tickFireballRain(player, serverLevel);
        }

        // Both the 20-tick refresh and the cooldown display use m_46467_, the same clock the
        // ability handlers store their cooldown ends in.
        long currentTick = player.m_9236_().m_46467_();

        if (currentTick % 20 == 0) {
            // Refresh flight (unless creative mode)
            if (!player.m_150110_().f_35936_ && !wasCreative.getOrDefault(playerId, false)) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
                }
            }

            // Display status
            float currentHP = player.m_21223_();
            StringBuilder cooldownInfo = new StringBuilder();

            Long rainCD = fireballRainCooldown.getOrDefault(playerId, 0L);
            Long tripleCD = tripleAttackCooldown.getOrDefault(playerId, 0L);
            Long rapidCD = rapidFireCooldown.getOrDefault(playerId, 0L);

            if (currentTick < rainCD) {
                // Remaining time is truncated here: 45 ticks shows as 2s in the status bar, while
                // the handler's refusal message shows 3s.
                cooldownInfo.append(" §7C:").append((rainCD - currentTick) / 20).append("s");
            }
            if (currentTick < tripleCD) {
                cooldownInfo.append(" §7MMB:").append((tripleCD - currentTick) / 20).append("s");
            }
            if (currentTick < rapidCD) {
                cooldownInfo.append(" §7R:").append((rapidCD - currentTick) / 20).append("s");
            }

            // The HP percentage picks the colour: above 75 green, above 50 yellow, above 25 gold,
            // otherwise red. For example, 600 of 1000 is 60%, so §e.
            float hpPercent = (currentHP / getTitanMaxHP()) * 100;
            String hpColor;
            if (hpPercent > 75) {
                hpColor = "§a";
            } else if (hpPercent > 50) {
                hpColor = "§e";
            } else if (hpPercent > 25) {
                hpColor = "§6";
            } else {
                hpColor = "§c";
            }

            player.m_5661_(Component.m_237113_(
                String.format("§fGhast Titan: §aACTIVE§f | HP: %s%.0f§f/%.0f §7(%.1f%%)%s",
                    hpColor, currentHP, getTitanMaxHP(), hpPercent, cooldownInfo.toString())), true);
        }

        // One ambient particle is placed within ±1 block horizontally and up to 3 blocks above the
        // player, using Math.random for the offsets.
        if (player.m_9236_().f_46441_.m_188503_(20) == 0) {
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                    ParticleTypes.f_123744_,
                    player.m_20185_() + (Math.random() - 0.5) * 2.0,
                    player.m_20186_() + Math.random() * 3.0,
                    player.m_20189_() + (Math.random() - 0.5) * 2.0,
                    1,
                    0, 0.02, 0,
                    0);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Every 200 server ticks each online player is checked. Only a map entry without the NBT
        // flag is repaired, by dropping the map state; an NBT flag without a map entry is not
        // changed here.
        if (event.getServer().m_129921_() % 200 == 0) {
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                UUID playerId = player.m_20148_();
                boolean nbtSaysMorph = player.getPersistentData().m_128471_("IsGhastTitanMorph");
                boolean mapSaysMorph = isMorphed.getOrDefault(playerId, false);

                if (!nbtSaysMorph && mapSaysMorph) {
                    cleanupPlayerData(playerId);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // For a morphed player, cancels any hurt that MorphTitanCombat.isOwnAttack attributes to
        // that player's own attacks. Other damage passes through unchanged.
        if (event.getEntity() instanceof Player player) {
            if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

            if (MorphTitanCombat.isOwnAttack(player, event.getSource())) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;
            if (player.m_9236_().f_46443_) return;

            // The amount is captured now, but health is read in a TickTask due two server ticks
            // later, after the damage has been applied, so the message shows post-hit HP.
            float damageAmount = event.getAmount();

            if (player instanceof ServerPlayer serverPlayer) {
                player.m_9236_().m_7654_().m_6937_(new TickTask(
                    player.m_9236_().m_7654_().m_129921_() + 2,
                    () -> {
                        if (player.m_6084_()) {
                            float newHP = player.m_21223_();
                            player.m_5661_(Component.m_237113_(
                                String.format("§c💔 Took %.1f damage! HP: §e%.0f§f/%.0f", damageAmount, newHP, getTitanMaxHP())), true);
                        }
                    }
                ));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.m_9236_().f_46443_) return;

        // The NBT flag, saved with the player, decides the state at login. If it is set, isMorphed
        // is restored and only the player's own client is told. The cooldown maps stay empty, so
        // every ability reads as ready.
        CompoundTag data = player.getPersistentData();
        boolean wasNBTMorph = data.m_128471_("IsGhastTitanMorph");

        if (wasNBTMorph) {
            isMorphed.put(playerId, true);
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SyncGhastMorphStatePacket(playerId, true));
            }
            player.m_5661_(Component.m_237113_("§aGhast Titan morph restored!"), false);
        } else {
            // Otherwise any leftover map state is cleared and the client is told the player is not
            // morphed.
            cleanupPlayerData(playerId);
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SyncGhastMorphStatePacket(playerId, false));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        // For a morphed player, every other online player is told the morph is off and
        // MorphTitanHitboxes.sync is called. The NBT flag is kept, so a relog restores the morph,
        // while the map state is cleared in every case.
        if (player instanceof ServerPlayer serverPlayer) {
            if (isMorphed.getOrDefault(playerId, false)) {
                for (ServerPlayer viewer : serverPlayer.f_8924_.m_6846_().m_11314_()) {
                    if (viewer != serverPlayer) {
                        PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> viewer),
                            new SyncGhastMorphStatePacket(playerId, false));
                    }
                }
                MorphTitanHitboxes.sync(serverPlayer, "");
            }
        }

        cleanupPlayerData(playerId);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.m_9236_().f_46443_) return;

        // Respawn always ends the morph. The NBT flag and MorphType are cleared first so the login
        // and server checks cannot restore it, then the maps are cleared.
        player.getPersistentData().m_128379_("IsGhastTitanMorph", false);
        player.getPersistentData().m_128473_("MorphType");

        cleanupPlayerData(playerId);

        // Max health is reset only when it is above 100: a titan value such as 1000 drops to 20
        // with health set to 20, while 40 is left as is.
        if (player.m_21051_(Attributes.f_22276_).m_22115_() > 100.0) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
            player.m_21153_(20.0f);
        }

        // Flight is taken away unless m_7500_ or m_5833_ is true.
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new SyncGhastMorphStatePacket(playerId, false));
            MorphTitanHitboxes.sync(serverPlayer, "");
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;

            UUID playerId = player.m_20148_();
            // Either the map or the NBT flag marking the player is enough, so a player whose two
            // copies disagree is still cleaned. Respawn then repeats the same clearing.
            if (isMorphed.getOrDefault(playerId, false) ||
                player.getPersistentData().m_128471_("IsGhastTitanMorph")) {

                player.getPersistentData().m_128379_("IsGhastTitanMorph", false);
                player.getPersistentData().m_128473_("MorphType");

                cleanupPlayerData(playerId);

                if (player instanceof ServerPlayer serverPlayer) {
                    PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                        new SyncGhastMorphStatePacket(playerId, false));
                    MorphTitanHitboxes.sync(serverPlayer, "");
                }
            }
        }
    }

    /**
     * Removes the UUID from all nine maps, including wasCreative and any pending rain. It touches
     * neither the NBT flag, the player's attributes nor any client, so callers that need those
     * handle them separately.
     */
    private static void cleanupPlayerData(UUID playerId) {
        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);
        fireballRainCooldown.remove(playerId);
        tripleAttackCooldown.remove(playerId);
        rapidFireCooldown.remove(playerId);
        tripleAttackState.remove(playerId);
        activeFireballRains.remove(playerId);
        wasCreative.remove(playerId);
    }

    /**
     * Reads this side's map, so on a client it reflects the last sync packet received.
     */
    public static boolean isPlayerMorphed(Player player) {
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }
}
