/*
 * Turns a player into a witch titan and runs its four potion spells, with client input handlers
 * and server logic in one class. On the server, execute puts the morph item on cooldown and queues
 * activateWitchTitanMorph. That method writes the IsWitchTitanMorph persistent flag, fills the
 * static per-UUID maps and sends SyncWitchMorphStatePacket, which sets the same isMorphed map on
 * clients. Client handlers then turn keys and clicks into empty request packets. The server
 * handlers check the map and the persistent flag again, enforce per-ability cooldowns against
 * m_46467_ of the level, and spawn WitchMorphPotion projectiles. Login, logout, respawn and death
 * handlers keep the maps and the persistent flag in step, and cleanupPlayerData drops every map
 * entry for one UUID.
 */
package net.mcreator.titansmod.procedures;

import java.util.HashMap;
import java.util.List;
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
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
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
public class WitchTitanMorphRightclickedProcedure {

    /**
     * Morph flag per player UUID, read on both sides. On the server it is written by activation
     * and by the login handler; on a client it is written only by SyncWitchMorphStatePacket. Every
     * read uses getOrDefault(..., false), so a missing entry means not morphed.
     */
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
    /**
     * Max-health value and health captured at activation. endWitchTitanMorph and cleanupPlayerData
     * remove them together with the other maps.
     */
    private static final Map<UUID, Double> originalMaxHealth = new HashMap<>();
    private static final Map<UUID, Float> originalHealth = new HashMap<>();
    /**
     * Game time (m_46467_ of the level) at which each ability can be used again. Activation stores
     * 0, which means ready, and a missing entry is also read as 0.
     */
    private static final Map<UUID, Long> potionRainCooldown = new HashMap<>();
    private static final Map<UUID, Long> healingSpellCooldown = new HashMap<>();
    private static final Map<UUID, Long> rapidPoisonCooldown = new HashMap<>();
    private static final Map<UUID, Long> rapidHarmingCooldown = new HashMap<>();

    /**
     * Ticks the morph item stays on cooldown after execute passes its checks. At the 20 ticks per
     * second used by the constants below, that is 180 seconds.
     */
    private static final int MORPH_COOLDOWN = 3600;
    private static final int POTION_RAIN_CD = 800;  // 40 seconds
    private static final int HEALING_SPELL_CD = 1600; // 80 seconds
    /**
     * Used by both Rapid Poison and Rapid Harming. Each adds these 100 ticks to the current game
     * time when it fires.
     */
    private static final int RAPID_POISON_CD = 100;  // 5 seconds

    /**
     * Read from the config on every call. Activation, the status line and the HP percentage all
     * use whatever value the config holds at that moment.
     */
    private static float getTitanMaxHP() {
       return ConfigHandlerTitans.getMorphHealth("witch_titan");
    }
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client and server must report the same version string. Both checks compare against "1"
     * with equals, so a peer that reports any other value fails the channel check.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("titansmod", "witch_titan_network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids are handed out in call order. Both sides must register the five message types in the
     * same order to agree on them: 0 for PotionRainPacket through 4 for SyncWitchMorphStatePacket.
     */
    private static int packetId = 0;
    private static int id() { return packetId++; }

    static {
        // Registers the static @SubscribeEvent methods of this class on the Forge bus when the
        // class initialises, before the messages are added to the channel.
        MinecraftForge.EVENT_BUS.register(WitchTitanMorphRightclickedProcedure.class);

        PACKET_HANDLER.registerMessage(id(), PotionRainPacket.class,
                PotionRainPacket::encode, PotionRainPacket::decode, PotionRainPacket::handle);
        PACKET_HANDLER.registerMessage(id(), HealingSpellPacket.class,
                HealingSpellPacket::encode, HealingSpellPacket::decode, HealingSpellPacket::handle);
        PACKET_HANDLER.registerMessage(id(), RapidPoisonPacket.class,
                RapidPoisonPacket::encode, RapidPoisonPacket::decode, RapidPoisonPacket::handle);
        PACKET_HANDLER.registerMessage(id(), RapidHarmingPacket.class,
                RapidHarmingPacket::encode, RapidHarmingPacket::decode, RapidHarmingPacket::handle);
        PACKET_HANDLER.registerMessage(id(), SyncWitchMorphStatePacket.class,
                SyncWitchMorphStatePacket::encode, SyncWitchMorphStatePacket::decode, SyncWitchMorphStatePacket::handle);
    }

    /**
     * Entry point when the morph item is used. It does nothing for null or non-player entities. It
     * refuses with a message if the player is already morphed or the item is still on cooldown.
     */
    public static void execute(Entity entity) {
        if (entity == null || !(entity instanceof Player)) return;
        Player player = (Player) entity;
        // Returns when the level's f_46443_ is set. The morph is only started on the side where it
        // is false.
        if (player.m_9236_().f_46443_) return;

        UUID playerId = player.m_20148_();
        boolean alreadyMorphed = isMorphed.getOrDefault(playerId, false);

        if (alreadyMorphed) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        if (player.m_36335_().m_41519_(TitansmodModItems.WITCH_TITAN_MORPH.get())) {
            player.m_5661_(Component.m_237113_("§cTransformation on cooldown!"), true);
            return;
        }

        // The cooldown is set before activation is queued. A second use in the same tick is
        // therefore stopped by the cooldown check even though isMorphed is not yet set.
        player.m_36335_().m_41524_(TitansmodModItems.WITCH_TITAN_MORPH.get(), MORPH_COOLDOWN);

        if (player instanceof ServerPlayer serverPlayer) {
            // Activation runs as a task on the server executor. isMorphed is checked again inside
            // the task, so if two tasks are queued for one player, the second sees the flag set by
            // the first and does nothing.
            serverPlayer.m_20194_().execute(() -> {
                if (!isMorphed.getOrDefault(playerId, false)) {
                    activateWitchTitanMorph(player);
                }
            });
        }
    }

    /**
     * Order matters here. setMorphState writes the persistent flag that every ability handler
     * requires. The original max-health value is read before the titan value replaces it.
     */
    private static void activateWitchTitanMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level world = player.m_9236_();

        setMorphState(player, true);
        isMorphed.put(playerId, true);
        originalMaxHealth.put(playerId, player.m_21051_(Attributes.f_22276_).m_22115_());
        originalHealth.put(playerId, player.m_21223_());

        // All four ability cooldowns start at 0, so each ability can be used right after the
        // morph.
        potionRainCooldown.put(playerId, 0L);
        healingSpellCooldown.put(playerId, 0L);
        rapidPoisonCooldown.put(playerId, 0L);
        rapidHarmingCooldown.put(playerId, 0L);

        if (player instanceof ServerPlayer serverPlayer) {
            // TRACKING_ENTITY_AND_SELF sends the new flag to the player and to every client
            // tracking them. This updates the client-side isMorphed maps that gate the key and
            // right-click handlers.
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncWitchMorphStatePacket(playerId, true)
            );
        }

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12549_, SoundSource.PLAYERS, 3.0F, 0.6F);

        if (world instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    200, 3.0, 4.0, 3.0, 0.3);
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    player.m_20185_(), player.m_20186_() + 2, player.m_20189_(),
                    150, 2.0, 3.0, 2.0, 0.4);
        }

        // The three effects last Integer.MAX_VALUE ticks and pass false for both flags. They stay
        // until endWitchTitanMorph removes the same three. The second one has amplifier 1, the
        // others 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 0, false, false));

        // Sets f_35936_ on the abilities object and then calls m_6885_. endWitchTitanMorph clears
        // the field and calls m_6885_ in the same way.
        player.m_150110_().f_35936_ = true;
        player.m_6885_();

        // The attribute is raised before m_21153_ is called, so the new health value is set
        // against the titan maximum rather than the old one.
        player.m_21051_(Attributes.f_22276_).m_22100_(getTitanMaxHP());
        player.m_21153_(getTitanMaxHP());

        // A fresh staff is passed to m_36063_ on the inventory. It is added, and the message
        // shown, only when that call returns false.
        ItemStack witchStaff = createWitchStaff();
        if (!player.m_150109_().m_36063_(witchStaff)) {
            player.m_150109_().m_36054_(witchStaff);
            player.m_5661_(Component.m_237113_("§d✨ Received Witch's Staff!"), false);
        }

        player.m_5661_(Component.m_237113_("§5§l=== WITCH TITAN MORPH ==="), false);
        player.m_5661_(Component.m_237113_(String.format("§aWitch Titan activated! Total HP: %.0f", getTitanMaxHP())), false);
        player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
        player.m_5661_(Component.m_237113_("§bControls:"), false);
        player.m_5661_(Component.m_237113_("§7- C: Potion Rain (40s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Y: Healing Spell (80s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Middle Click (Scroll): Rapid Poison (5s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§7- Right Click: Rapid Harming (5s cooldown)"), false);
        player.m_5661_(Component.m_237113_("§6Protected from all potion effects!"), true);
    }

    /**
     * Undoes activation. It clears every map entry and the persistent flag, tells tracking
     * clients, sets max health to 20, removes the three effects and the abilities flag, and takes
     * named staffs out of the inventory.
     */
    private static void endWitchTitanMorph(Player player) {
        UUID playerId = player.m_20148_();

        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);
        potionRainCooldown.remove(playerId);
        healingSpellCooldown.remove(playerId);
        rapidPoisonCooldown.remove(playerId);
        rapidHarmingCooldown.remove(playerId);

        setMorphState(player, false);

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncWitchMorphStatePacket(playerId, false)
            );
        }

        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
        float currentHP = player.m_21223_();
        // Health is capped only from above. For example, 350 becomes 20 while 12 stays 12.
        if (currentHP > 20.0F) {
            player.m_21153_(20.0F);
        }

        player.m_21195_(MobEffects.f_19591_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19596_);

        player.m_150110_().f_35936_ = false;
        player.m_6885_();

        // A staff is matched by item, by having a custom name and by that name containing "Witch's
        // Staff", the text createWitchStaff puts in it. Each matching slot is emptied by removing
        // its full count.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() == Items.f_42398_ && stack.m_41788_() &&
                    stack.m_41786_().getString().contains("Witch's Staff")) {
                player.m_150109_().m_7407_(i, stack.m_41613_());
            }
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12548_, SoundSource.PLAYERS, 1.0F, 0.8F);

        player.m_5661_(Component.m_237113_("§7Witch Titan transformation ended"), true);
    }

    // Network Packets
    public static class PotionRainPacket {
        public static void encode(PotionRainPacket msg, FriendlyByteBuf buf) {}
        public static PotionRainPacket decode(FriendlyByteBuf buf) { return new PotionRainPacket(); }
        /**
         * Runs the ability in a task queued on the main thread. The task uses the sending player
         * and skips when there is no sender or the sender's level has f_46443_ set. The message is
         * marked handled right after queuing, outside the task. The other three request messages
         * follow the same pattern.
         */
        public static void handle(PotionRainPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handlePotionRain(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Same pattern as PotionRainPacket: no payload, and handle queues handleHealingSpell for the
     * sender.
     */
    public static class HealingSpellPacket {
        public static void encode(HealingSpellPacket msg, FriendlyByteBuf buf) {}
        public static HealingSpellPacket decode(FriendlyByteBuf buf) { return new HealingSpellPacket(); }
        public static void handle(HealingSpellPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleHealingSpell(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * No payload; handle queues handleRapidPoison for the sender under the same checks as
     * PotionRainPacket.
     */
    public static class RapidPoisonPacket {
        public static void encode(RapidPoisonPacket msg, FriendlyByteBuf buf) {}
        public static RapidPoisonPacket decode(FriendlyByteBuf buf) { return new RapidPoisonPacket(); }
        public static void handle(RapidPoisonPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleRapidPoison(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * No payload; handle queues handleRapidHarming for the sender under the same checks as
     * PotionRainPacket.
     */
    public static class RapidHarmingPacket {
        public static void encode(RapidHarmingPacket msg, FriendlyByteBuf buf) {}
        public static RapidHarmingPacket decode(FriendlyByteBuf buf) { return new RapidHarmingPacket(); }
        public static void handle(RapidHarmingPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.m_9236_().f_46443_) {
                    handleRapidHarming(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Carries one player's UUID and morph flag. encode writes them in that order and decode reads
     * them back in the same order.
     */
    public static class SyncWitchMorphStatePacket {
        private final UUID playerId;
        private final boolean isMorphed;

        public SyncWitchMorphStatePacket(UUID id, boolean morphed) {
            this.playerId = id;
            this.isMorphed = morphed;
        }

        public static void encode(SyncWitchMorphStatePacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerId);
            buf.writeBoolean(msg.isMorphed);
        }

        public static SyncWitchMorphStatePacket decode(FriendlyByteBuf buf) {
            return new SyncWitchMorphStatePacket(buf.m_130259_(), buf.readBoolean());
        }

        public static void handle(SyncWitchMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Only a client applies the state; a copy that reaches the server is dropped.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ctx.get().enqueueWork(() -> {
                    // Writes into the same static map the client input handlers read. Because the
                    // key is the synced UUID, a client also stores flags for other players it
                    // tracks.
                    WitchTitanMorphRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed);
                });
            }
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Returns when there is no local player or when f_91080_ is set. Only GLFW_PRESS counts, so
     * holding C or Y does not send again on key repeat.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91080_ != null) return;

        // The local player's flag comes from SyncWitchMorphStatePacket. Without a sync, the map
        // reads false and no request is sent.
        boolean morphed = isMorphed.getOrDefault(mc.f_91074_.m_20148_(), false);
        if (!morphed) return;

        if (event.getKey() == GLFW.GLFW_KEY_C && event.getAction() == GLFW.GLFW_PRESS) {
            PACKET_HANDLER.sendToServer(new PotionRainPacket());
        }

        if (event.getKey() == GLFW.GLFW_KEY_Y && event.getAction() == GLFW.GLFW_PRESS) {
            PACKET_HANDLER.sendToServer(new HealingSpellPacket());
        }
    }

    /**
     * Turns the pick-block action into a Rapid Poison request.
     */
    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
    public static final class ClientPoisonInput {

        @SubscribeEvent
        public static void onMiddleClick(InputEvent.InteractionKeyMappingTriggered event) {
            Minecraft mc = Minecraft.m_91087_();
            // Only the pick-block interaction is handled; other interaction keys pass through
            // untouched.
            if (!event.isPickBlock()) return;
            if (mc.f_91080_ != null) return;
            if (mc.f_91074_ == null || !mc.f_91074_.m_6084_() || mc.f_91074_.m_5833_()) return;

            // The morph is judged by MorphTitanHitboxes.hasMorphType with "witch_titan", not by
            // the isMorphed map.
            boolean witchActive = MorphTitanHitboxes.hasMorphType(mc.f_91074_, "witch_titan");

            if (!witchActive) return;

            // Cancelling stops the normal pick-block action. setSwingHand(true) still swings the
            // arm.
            event.setCanceled(true);
            event.setSwingHand(true);

            PACKET_HANDLER.sendToServer(new RapidPoisonPacket());
        }
    }

    /**
     * Client-only handler for a right click on nothing. It reads the local map and sends the
     * request directly, with no cancel step.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        boolean morphed = isMorphed.getOrDefault(event.getEntity().m_20148_(), false);
        if (!morphed) return;

        PACKET_HANDLER.sendToServer(new RapidHarmingPacket());
    }

    /**
     * Subscribed without a side limit. Each side cancels the interaction while its own map says
     * morphed, but only the side whose level has f_46443_ set sends the request. One click
     * therefore sends one packet.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        boolean morphed = isMorphed.getOrDefault(event.getEntity().m_20148_(), false);
        if (!morphed) return;

        // Both the cancel and the send sit inside this check, so an interaction that cannot be
        // cancelled neither sends nor is blocked.
        if (event.isCancelable()) {
            event.setCanceled(true);

            if (event.getEntity().m_9236_().f_46443_) {
                PACKET_HANDLER.sendToServer(new RapidHarmingPacket());
            }
        }
    }

    /**
     * Same handling as onRightClickBlock, applied to interactions with an entity.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        boolean morphed = isMorphed.getOrDefault(event.getEntity().m_20148_(), false);
        if (!morphed) return;

        if (event.isCancelable()) {
            event.setCanceled(true);

            if (event.getEntity().m_9236_().f_46443_) {
                PACKET_HANDLER.sendToServer(new RapidHarmingPacket());
            }
        }
    }

    /**
     * Every ability handler checks in this order: the map flag, then the persistent
     * IsWitchTitanMorph flag, then the cooldown, then the level type. If the map says morphed but
     * the persistent flag is false, all of the player's map entries are dropped.
     */
    private static void handlePotionRain(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        CompoundTag pd = player.getPersistentData();
        if (!pd.m_128471_("IsWitchTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = potionRainCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            // Remaining ticks are turned into seconds with one added. For example, 19 ticks left
            // gives 0 + 1 = 1, and 800 ticks left gives 40 + 1 = 41.
            int remaining = (int)((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cPotion Rain cooldown: " + remaining + "s"), true);
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        // The centre is 15 above the player. Each potion gets an X and Z offset of (m_188500_ -
        // 0.5) * 50, so a draw of 0.9 shifts it by 20. It is placed 20 + m_188503_(15) above the
        // centre.
        Vec3 centerPos = player.m_20182_().m_82520_(0, 15, 0);
        int potionCount = 150;

        for (int i = 0; i < potionCount; i++) {
            double offsetX = (serverLevel.f_46441_.m_188500_() - 0.5) * 50;
            double offsetZ = (serverLevel.f_46441_.m_188500_() - 0.5) * 50;
            double offsetY = 20 + serverLevel.f_46441_.m_188503_(15);

            ThrownPotion potion = new WitchMorphPotion(serverLevel, player);

            ItemStack potionStack;
            // m_188499_ picks the payload for each potion. It is either a custom list with
            // f_19614_ for 600 ticks at amplifier 1, or Potions.f_43583_.
            if (serverLevel.f_46441_.m_188499_()) {
                potionStack = PotionUtils.m_43552_(
                        new ItemStack(Items.f_42736_),
                        List.of(new MobEffectInstance(MobEffects.f_19614_, 600, 1))
                );
            } else {
                potionStack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43583_);
            }

            potion.m_37446_(potionStack);

            potion.m_6034_(
                    centerPos.f_82479_ + offsetX,
                    centerPos.f_82480_ + offsetY,
                    centerPos.f_82481_ + offsetZ
            );

            // Motion is set straight down at -1.5 on Y with no horizontal part.
            potion.m_20334_(0, -1.5, 0);

            serverLevel.m_7967_(potion);
        }

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12553_, SoundSource.PLAYERS, 5.0F, 0.6F);
        serverLevel.m_8767_(ParticleTypes.f_123771_,
                player.m_20185_(), player.m_20186_() + 2, player.m_20189_(),
                200, 4.0, 6.0, 4.0, 0.4);

        player.m_5661_(Component.m_237113_("§5POTION RAIN!"), true);
        // The cooldown is stored only after the spawn loop. A call that stops at the level check
        // leaves the ability ready.
        potionRainCooldown.put(playerId, currentTime + POTION_RAIN_CD);
    }

    /**
     * Heals the morphed player by 500 through m_5634_ and adds f_19605_ for 600 ticks at amplifier
     * 2, then sets an 80-second cooldown.
     */
    private static void handleHealingSpell(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        CompoundTag pd = player.getPersistentData();
        if (!pd.m_128471_("IsWitchTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = healingSpellCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int remaining = (int)((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cHealing Spell cooldown: " + remaining + "s"), true);
            return;
        }

        player.m_5634_(500);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 600, 2));

        // Unlike the other handlers, this one does not stop when the level is not a ServerLevel.
        // The heal, the effect and the cooldown still apply; only the particles and sound are
        // skipped.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_,
                    player.m_20185_(), player.m_20186_() + 2, player.m_20189_(),
                    100, 3.0, 4.0, 3.0, 0.3);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11739_, SoundSource.PLAYERS, 3.0F, 0.8F);
        }

        player.m_5661_(Component.m_237113_("§dHealing +500 HP!"), true);
        healingSpellCooldown.put(playerId, currentTime + HEALING_SPELL_CD);
    }

    /**
     * Fires 25 potions of f_19614_ (400 ticks, amplifier 2) from in front of the player's eyes
     * toward where they look.
     */
    private static void handleRapidPoison(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        CompoundTag pd = player.getPersistentData();
        if (!pd.m_128471_("IsWitchTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = rapidPoisonCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int remaining = (int)((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cRapid Poison cooldown: " + remaining + "s"), true);
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        int potionCount = 25;

        for (int i = 0; i < potionCount; i++) {
            ThrownPotion potion = new WitchMorphPotion(serverLevel, player);

            ItemStack potionStack = PotionUtils.m_43552_(
                    new ItemStack(Items.f_42736_),
                    List.of(new MobEffectInstance(MobEffects.f_19614_, 400, 2))
            );
            potion.m_37446_(potionStack);

            double spread = 0.4;
            // The direction is the look vector plus (m_188500_ - 0.5) * 0.4 on each axis, so a
            // draw of 0.75 adds 0.1. The result is normalised and scaled to length 2 before
            // m_6686_ gets it with 1.5 and 3.0.
            Vec3 velocity = lookVec.m_82520_(
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread
            ).m_82541_().m_82490_(2.0);

            // The spawn point is 3 blocks along the look vector on X and Z only, while Y stays at
            // eye height.
            potion.m_6034_(eyePos.f_82479_ + lookVec.f_82479_ * 3, eyePos.f_82480_, eyePos.f_82481_ + lookVec.f_82481_ * 3);
            potion.m_6686_(velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.5F, 3.0F);

            serverLevel.m_7967_(potion);
        }

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12553_, SoundSource.PLAYERS, 3.0F, 1.5F);

        player.m_5661_(Component.m_237113_("§aRAPID POISON!"), true);
        rapidPoisonCooldown.put(playerId, currentTime + RAPID_POISON_CD);
    }

    /**
     * Same flow as handleRapidPoison, except each potion carries Potions.f_43583_, the sound pitch
     * is 1.2 and the cooldown goes into rapidHarmingCooldown. That cooldown is computed from
     * RAPID_POISON_CD.
     */
    private static void handleRapidHarming(Player player) {
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        CompoundTag pd = player.getPersistentData();
        if (!pd.m_128471_("IsWitchTitanMorph")) {
            cleanupPlayerData(player.m_20148_());
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();
        long cooldownEnd = rapidHarmingCooldown.getOrDefault(playerId, 0L);

        if (currentTime < cooldownEnd) {
            int remaining = (int)((cooldownEnd - currentTime) / 20) + 1;
            player.m_5661_(Component.m_237113_("§cRapid Harming cooldown: " + remaining + "s"), true);
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        int potionCount = 25;

        for (int i = 0; i < potionCount; i++) {
            ThrownPotion potion = new WitchMorphPotion(serverLevel, player);

            ItemStack potionStack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43583_);
            potion.m_37446_(potionStack);

            double spread = 0.4;
            Vec3 velocity = lookVec.m_82520_(
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread,
                    (serverLevel.f_46441_.m_188500_() - 0.5) * spread
            ).m_82541_().m_82490_(2.0);

            potion.m_6034_(eyePos.f_82479_ + lookVec.f_82479_ * 3, eyePos.f_82480_, eyePos.f_82481_ + lookVec.f_82481_ * 3);
            potion.m_6686_(velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.5F, 3.0F);

            serverLevel.m_7967_(potion);
        }

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12553_, SoundSource.PLAYERS, 3.0F, 1.2F);

        player.m_5661_(Component.m_237113_("§cRAPID HARMING!"), true);
        rapidHarmingCooldown.put(playerId, currentTime + RAPID_POISON_CD);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per player tick, in the END phase, on the side whose level has f_46443_ false,
        // and only for morphed players.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        UUID playerId = player.m_20148_();

        if (!isMorphed.getOrDefault(playerId, false)) return;

        long currentTime = player.m_9236_().m_46467_();

        // Builds the status line every 20th game tick. For example, at time 2000 with
        // potionRainCooldown 2300, C shows 300 / 20 = 15s. Here seconds round down, so with 19
        // ticks left it shows 0s.
        if (currentTime % 20 == 0) {
            StringBuilder cooldownText = new StringBuilder();

            // The get that follows is reached only when a stored end above currentTime exists, so
            // it does not return null while game time is non-negative.
            if (currentTime < potionRainCooldown.getOrDefault(playerId, 0L)) {
                int remaining = (int)((potionRainCooldown.get(playerId) - currentTime) / 20);
                cooldownText.append(" §7C:").append(remaining).append("s");
            }

            if (currentTime < healingSpellCooldown.getOrDefault(playerId, 0L)) {
                int remaining = (int)((healingSpellCooldown.get(playerId) - currentTime) / 20);
                cooldownText.append(" §7Y:").append(remaining).append("s");
            }

            if (currentTime < rapidPoisonCooldown.getOrDefault(playerId, 0L)) {
                int remaining = (int)((rapidPoisonCooldown.get(playerId) - currentTime) / 20);
                cooldownText.append(" §7MMB:").append(remaining).append("s");
            }

            if (currentTime < rapidHarmingCooldown.getOrDefault(playerId, 0L)) {
                int remaining = (int)((rapidHarmingCooldown.get(playerId) - currentTime) / 20);
                cooldownText.append(" §7R:").append(remaining).append("s");
            }

            float currentHP = player.m_21223_();
            // Colour bands are based on the share of config max HP: above 75% gives §a, above 50%
            // gives §e, above 25% gives §6, and anything lower gives §c. With a max of 1000 and
            // 600 HP, 600 is not above 750 but is above 500, so §e is used.
            String healthColor = currentHP > getTitanMaxHP() * 0.75 ? "§a" :
                    currentHP > getTitanMaxHP() * 0.5 ? "§e" :
                            currentHP > getTitanMaxHP() * 0.25 ? "§6" : "§c";

            // The percentage is current over max times 100. For example, 600 of 1000 prints 60.0
            // followed by a literal percent sign, produced by %%.
            player.m_5661_(Component.m_237113_(
                    String.format("§5§lWitch Titan §aACTIVE §f| HP: %s%.0f§f/%.0f §7(%.1f%%)%s",
                            healthColor, currentHP, getTitanMaxHP(), (currentHP/getTitanMaxHP())*100, cooldownText)),
                    true);
        }

        // The small particle burst is emitted only on ticks where m_188503_(15) returns 0.
        if (player.m_9236_().f_46441_.m_188503_(15) == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123771_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    3, 1.0, 1.5, 1.0, 0.05);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        if (MorphTitanCombat.isOwnAttack(player, event.getSource())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.m_9236_().f_46443_) return;

        CompoundTag pd = player.getPersistentData();
        boolean shouldBeMorphed = pd.m_128471_("IsWitchTitanMorph");

        if (shouldBeMorphed) {
            isMorphed.put(playerId, true);
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new SyncWitchMorphStatePacket(playerId, true)
                );
            }
            player.m_5661_(Component.m_237113_("§5Witch Titan restored!"), false);
        } else {
            cleanupPlayerData(playerId);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID playerId = event.getEntity().m_20148_();
        cleanupPlayerData(playerId);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.m_9236_().f_46443_) return;

        player.getPersistentData().m_128379_("IsWitchTitanMorph", false);
        player.getPersistentData().m_128473_("MorphType");
        cleanupPlayerData(playerId);

        // Max health is reset only when above 100. A titan value of 1000 drops to 20 with health
        // 20, while a normal 20 is left alone.
        if (player.m_21051_(Attributes.f_22276_).m_22115_() > 100.0) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
            player.m_21153_(20.0F);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SyncWitchMorphStatePacket(playerId, false)
            );
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        UUID playerId = player.m_20148_();
        if (isMorphed.getOrDefault(playerId, false)) {
            player.getPersistentData().m_128379_("IsWitchTitanMorph", false);
            player.getPersistentData().m_128473_("MorphType");
            cleanupPlayerData(playerId);

            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41720_() == Items.f_42398_ && stack.m_41788_() &&
                        stack.m_41786_().getString().contains("Witch's Staff")) {
                    player.m_150109_().m_7407_(i, stack.m_41613_());
                }
            }
        }
    }

    /**
     * Writes the persistent flag and MorphType, which hold "witch_titan" while morphed. On a
     * ServerPlayer it then schedules twenty entity-data resends.
     */
    private static void setMorphState(Player player, boolean morphed) {
        CompoundTag pd = player.getPersistentData();
        pd.m_128379_("IsWitchTitanMorph", morphed);
        pd.m_128359_("MorphType", morphed ? "witch_titan" : "");

        if (player instanceof ServerPlayer serverPlayer) {
            // Resend entity data over the next 20 ticks so clients pick up the change
            for (int i = 0; i < 20; i++) {
                // Tasks run 0 to 19 ticks later. Each is skipped if m_6084_ is false for the player
                // when it runs.
                TitansmodMod.queueServerWork(i, () -> {
                    if (player.m_6084_() && player instanceof ServerPlayer sp) {
                        sp.f_8906_.m_9829_(new ClientboundSetEntityDataPacket(
                                sp.m_19879_(), sp.m_20088_().m_252804_()));
                        sp.refreshTabListName();
                    }
                });
            }
        }
    }

    /**
     * Removes the UUID from all seven maps. remove ignores keys that are not present, so the
     * method can be called for players that were never morphed.
     */
    private static void cleanupPlayerData(UUID playerId) {
        isMorphed.remove(playerId);
        originalMaxHealth.remove(playerId);
        originalHealth.remove(playerId);
        potionRainCooldown.remove(playerId);
        healingSpellCooldown.remove(playerId);
        rapidPoisonCooldown.remove(playerId);
        rapidHarmingCooldown.remove(playerId);
    }

    /**
     * Builds the staff from Items.f_42398_ with a custom name that contains "Witch's Staff", the
     * text the removal loops search for. It adds four enchantments at levels 3, 9, 2 and 4.
     */
    private static ItemStack createWitchStaff() {
        ItemStack staff = new ItemStack(Items.f_42398_);
        staff.m_41714_(Component.m_237113_("§5§lWitch's Staff"));
        staff.m_41663_(Enchantments.f_44980_, 3);
        staff.m_41663_(Enchantments.f_44977_, 9);
        staff.m_41663_(Enchantments.f_44981_, 2);
        staff.m_41663_(Enchantments.f_44986_, 4);
        return staff;
    }

    /**
     * Public read of the morph map for other classes. On a client, it reflects the last
     * SyncWitchMorphStatePacket received for that UUID.
     */
    public static boolean isPlayerMorphed(Player player) {
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }

    /**
     * Thrown potion whose m_6532_ applies effects with its own hitbox-aware area logic from
     * TitanHitboxHelper. The owner is excluded from its targets.
     */
    private static final class WitchMorphPotion extends ThrownPotion {
        private WitchMorphPotion(Level level, Player owner) {
            super(level, owner);
        }

        @Override
        protected void m_6532_(HitResult hitResult) {
            // When m_5776_ of the level is true, it returns without applying effects or calling
            // m_146870_.
            if (this.m_9236_().m_5776_()) {
                return;
            }

            Entity owner = this.m_19749_();
            // If the hit entity is a PartEntity, its parent takes its place. A multipart target
            // hit on one part is then matched as the direct target and gets factor 1.0.
            Entity directEntity = hitResult instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null;
            if (directEntity instanceof PartEntity<?> part) {
                directEntity = part.getParent();
            }

            List<MobEffectInstance> effects = PotionUtils.m_43547_(this.m_7846_());

            Vec3 impact = hitResult.m_82450_();
            // The search box reaches 4 blocks on X and Z and 2 on Y around the impact. The
            // distance check below then keeps only targets whose nearest hitbox is under 4 blocks
            // away (16 squared).
            AABB area = new AABB(impact.m_82492_(4.0, 2.0, 4.0), impact.m_82520_(4.0, 2.0, 4.0));
            for (LivingEntity target : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area,
                    candidate -> candidate != owner && candidate.m_6084_() && !candidate.m_5833_())) {
                double distanceSq = TitanHitboxHelper.nearestHitboxDistanceSqr(target, impact);
                if (distanceSq >= 16.0) {
                    continue;
                }

                // The factor falls off with distance. The directly hit entity gets 1.0 and others
                // get 1 - d / 4, so a nearest hitbox 2 blocks away (distanceSq 4) gives 0.5.
                double factor = target == directEntity ? 1.0 : 1.0 - Math.sqrt(distanceSq) / 4.0;

                for (MobEffectInstance effect : effects) {
                    // Damage is factor times 6 shifted left by the amplifier for f_19602_, so
                    // amplifier 1 gives 12. For f_19614_ it is 4 shifted left, so amplifier 2
                    // gives 16. f_19614_ is skipped for targets where m_7301_ returns true.
                    if (effect.m_19544_() == MobEffects.f_19602_) {
                        target.m_6469_(this.m_269291_().m_269104_(this, owner),
                                (float) (factor * (6 << effect.m_19564_())));
                    } else if (effect.m_19544_() == MobEffects.f_19614_ && !target.m_7301_(effect)) {
                        target.m_6469_(this.m_269291_().m_269104_(this, owner),
                                (float) (factor * (4 << effect.m_19564_())));
                    } else if (effect.m_19544_().m_8093_()) {
                        effect.m_19544_().m_19461_(this, owner, target, effect.m_19564_(), factor);
                    } else {
                        // Other effects have their duration scaled by factor and rounded through
                        // m_267696_. For example, 600 ticks at factor 0.5 becomes 300. Results of
                        // 20 ticks or less are not applied.
                        int remaining = effect.m_267696_(duration -> (int) (factor * duration + 0.5));
                        if (remaining > 20) {
                            target.m_147207_(new MobEffectInstance(effect.m_19544_(), remaining,
                                    effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), owner);
                        }
                    }
                }
            }

            // Fires level event 2007 or 2002, chosen by m_43491_ of the potion's contents, with
            // the colour from m_43575_, and then calls m_146870_.
            this.m_9236_().m_46796_(PotionUtils.m_43579_(this.m_7846_()).m_43491_() ? 2007 : 2002,
                    this.m_20183_(), PotionUtils.m_43575_(this.m_7846_()));
            this.m_146870_();
        }
    }
}
