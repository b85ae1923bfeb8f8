/*
 * Turns a server player into a flying Blaze Titan, runs its four timed abilities, and undoes the
 * morph on death, respawn and logout. The server keeps morph state in the player's persistent NBT
 * and in three static maps keyed by player UUID. On the client, key and mouse presses send empty
 * ability packets. Each packet reaches startAbility on the server, which records an AttackState;
 * onPlayerTick then advances that state once per tick until its tick function reports it finished.
 * A sync packet copies each player's morph flag into the client's isMorphed map, so the client can
 * gate input and flight limits.
 */
package net.mcreator.titansmod.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.lwjgl.glfw.GLFW;

import net.mcreator.titansmod.config.ConfigHandlerTitans;
import net.mcreator.titansmod.entity.MorphTitanCombat;
import net.mcreator.titansmod.entity.MorphTitanPart;
import net.mcreator.titansmod.entity.TitanHitboxHelper;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.entity.PartEntity;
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

@Mod.EventBusSubscriber(modid = "titansmod")
public class BlazeTitanMorphRightclickedProcedure {
   /**
    * All NBT keys live in the player's persistent data. HEALTH_TAG holds the max health from
    * before the morph and is how the clone and respawn handlers know a morph needs undoing.
    */
   private static final String MORPH_TAG = "IsBlazeTitanMorph";
   private static final String HEALTH_TAG = "BlazeTitanOriginalMaxHealth";
   private static final String SHIELD_END_TAG = "BlazeTitanShieldEnd";
   private static final String SHIELD_COOLDOWN_TAG = "BlazeTitanShieldCooldownEnd";
   private static final String PREVIOUS_MAYFLY_TAG = "BlazeTitanPreviousMayfly";
   private static final String PREVIOUS_FLYING_TAG = "BlazeTitanPreviousFlying";
   private static final String PREVIOUS_FLY_SPEED_TAG = "BlazeTitanPreviousFlySpeed";
   /**
    * Tick-based constants: MORPH_COOLDOWN 3600 ticks is 180 s and SHIELD_DURATION 300 ticks is 15
    * s. ABILITY_COOLDOWNS is indexed by the four ability ids below: 100, 600, 2400 and 200 ticks,
    * or 5, 30, 120 and 10 s.
    */
   private static final float MORPH_FLY_SPEED = 0.025F;
   private static final double MAX_FLIGHT_HEIGHT = 15.0D;
   private static final int MORPH_COOLDOWN = 3600;
   private static final int SHIELD_DURATION = 300;
   private static final int[] ABILITY_COOLDOWNS = new int[]{100, 600, 2400, 200};
   private static final int ARTILLERY = 0;
   private static final int LASER = 1;
   private static final int SHIELD = 2;
   private static final int BIG_ARTILLERY = 3;
   /**
    * Applied only to fireball area damage in hurt; the laser's damageBeam passes its 40 straight
    * through.
    */
   private static final float DAMAGE_MULTIPLIER = 0.6F;
   private static final String PROTOCOL_VERSION = "4";
   /**
    * isMorphed is concurrent because the client writes it from enqueued packet work. It acts as a
    * cache next to the NBT flag. cooldowns holds one absolute game-time end tick per ability, and
    * activeAttacks holds at most one running non-shield attack per player.
    */
   private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
   private static final Map<UUID, long[]> cooldowns = new HashMap<>();
   private static final Map<UUID, BlazeTitanMorphRightclickedProcedure.AttackState> activeAttacks = new HashMap<>();
   public static final SimpleChannel PACKET_HANDLER;

   public static void init() {
   }

   public BlazeTitanMorphRightclickedProcedure() {
   }

   /**
    * Either source is enough: the cached map entry, which on a client only exists from sync
    * packets, or the NBT flag, which is what the server relies on.
    */
   public static boolean isPlayerMorphed(Player player) {
      if (player == null) {
         return false;
      } else {
         Boolean cached = isMorphed.getOrDefault(player.m_20148_(), false);
         return cached != null && cached || player.getPersistentData().m_128471_(MORPH_TAG);
      }
   }

   /**
    * Clamps the configured morph health to at least 20, so a config value of 0 or below still
    * gives 20 max health.
    */
   private static float titanHealth() {
      return Math.max(20.0F, ConfigHandlerTitans.getMorphHealth("blaze_titan"));
   }

   static {
      // Client and server must both report protocol "4" or the channel refuses the connection. The
      // registration ids 0 to 4 have to match on both sides, so changing the order or inserting a
      // message shifts every later id.
      PACKET_HANDLER = NetworkRegistry.newSimpleChannel(ResourceLocation.parse("titansmod:blaze_titan_network"), () -> {
         return PROTOCOL_VERSION;
      }, (version) -> {
         return PROTOCOL_VERSION.equals(version);
      }, (version) -> {
         return PROTOCOL_VERSION.equals(version);
      });
      PACKET_HANDLER.registerMessage(0, BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket.class, BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket::encode, BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket::decode, BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket::handle);
      PACKET_HANDLER.registerMessage(1, BlazeTitanMorphRightclickedProcedure.ArtilleryPacket.class, BlazeTitanMorphRightclickedProcedure.ArtilleryPacket::encode, BlazeTitanMorphRightclickedProcedure.ArtilleryPacket::decode, BlazeTitanMorphRightclickedProcedure.ArtilleryPacket::handle);
      PACKET_HANDLER.registerMessage(2, BlazeTitanMorphRightclickedProcedure.LaserPacket.class, BlazeTitanMorphRightclickedProcedure.LaserPacket::encode, BlazeTitanMorphRightclickedProcedure.LaserPacket::decode, BlazeTitanMorphRightclickedProcedure.LaserPacket::handle);
      PACKET_HANDLER.registerMessage(3, BlazeTitanMorphRightclickedProcedure.ShieldPacket.class, BlazeTitanMorphRightclickedProcedure.ShieldPacket::encode, BlazeTitanMorphRightclickedProcedure.ShieldPacket::decode, BlazeTitanMorphRightclickedProcedure.ShieldPacket::handle);
      PACKET_HANDLER.registerMessage(4, BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket.class, BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket::encode, BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket::decode, BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket::handle);
   }

   /**
    * Carries one player's morph flag from the server to clients. The UUID lets a client also
    * record other players it can see.
    */
   public static final class SyncBlazeMorphStatePacket {
      private final UUID playerId;
      private final boolean morphed;

      public SyncBlazeMorphStatePacket(UUID playerId, boolean morphed) {
         this.playerId = playerId;
         this.morphed = morphed;
      }

      public static void encode(BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket packet, FriendlyByteBuf buffer) {
         buffer.m_130077_(packet.playerId);
         buffer.writeBoolean(packet.morphed);
      }

      public static BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket decode(FriendlyByteBuf buffer) {
         return new BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket(buffer.m_130259_(), buffer.readBoolean());
      }

      /**
       * A null sender means the packet arrived on the client. The map write is enqueued so it runs
       * on the main thread, and a copy sent to the server is marked handled without effect.
       */
      public static void handle(BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket packet, Supplier<NetworkEvent.Context> supplier) {
         NetworkEvent.Context context = supplier.get();
         if (context.getSender() == null) {
            context.enqueueWork(() -> {
               BlazeTitanMorphRightclickedProcedure.isMorphed.put(packet.playerId, packet.morphed);
            });
         }

         context.setPacketHandled(true);
      }
   }

   /**
    * The four ability packets have no payload; the packet class alone tells the server which
    * ability index to start.
    */
   public static final class ArtilleryPacket {
      public static void encode(BlazeTitanMorphRightclickedProcedure.ArtilleryPacket packet, FriendlyByteBuf buffer) {
      }

      public static BlazeTitanMorphRightclickedProcedure.ArtilleryPacket decode(FriendlyByteBuf buffer) {
         return new BlazeTitanMorphRightclickedProcedure.ArtilleryPacket();
      }

      public static void handle(BlazeTitanMorphRightclickedProcedure.ArtilleryPacket packet, Supplier<NetworkEvent.Context> supplier) {
         BlazeTitanMorphRightclickedProcedure.handleAbilityPacket(supplier, ARTILLERY);
      }
   }

   public static final class LaserPacket {
      public static void encode(BlazeTitanMorphRightclickedProcedure.LaserPacket packet, FriendlyByteBuf buffer) {
      }

      public static BlazeTitanMorphRightclickedProcedure.LaserPacket decode(FriendlyByteBuf buffer) {
         return new BlazeTitanMorphRightclickedProcedure.LaserPacket();
      }

      public static void handle(BlazeTitanMorphRightclickedProcedure.LaserPacket packet, Supplier<NetworkEvent.Context> supplier) {
         BlazeTitanMorphRightclickedProcedure.handleAbilityPacket(supplier, LASER);
      }
   }

   public static final class ShieldPacket {
      public static void encode(BlazeTitanMorphRightclickedProcedure.ShieldPacket packet, FriendlyByteBuf buffer) {
      }

      public static BlazeTitanMorphRightclickedProcedure.ShieldPacket decode(FriendlyByteBuf buffer) {
         return new BlazeTitanMorphRightclickedProcedure.ShieldPacket();
      }

      public static void handle(BlazeTitanMorphRightclickedProcedure.ShieldPacket packet, Supplier<NetworkEvent.Context> supplier) {
         BlazeTitanMorphRightclickedProcedure.handleAbilityPacket(supplier, SHIELD);
      }
   }

   public static final class BigArtilleryPacket {
      public static void encode(BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket packet, FriendlyByteBuf buffer) {
      }

      public static BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket decode(FriendlyByteBuf buffer) {
         return new BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket();
      }

      public static void handle(BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket packet, Supplier<NetworkEvent.Context> supplier) {
         BlazeTitanMorphRightclickedProcedure.handleAbilityPacket(supplier, BIG_ARTILLERY);
      }
   }

   /**
    * The sender is read inside the enqueued task, on the server thread, and startAbility repeats
    * every morph and cooldown check, so the packet itself grants nothing.
    */
   private static void handleAbilityPacket(Supplier<NetworkEvent.Context> supplier, int ability) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer sender = context.getSender();
         if (sender != null) {
            startAbility(sender, ability);
         }

      });
      context.setPacketHandled(true);
   }

   /**
    * Entry point for the morph item. It only proceeds when MorphType is empty or already
    * "blaze_titan", which keeps two titan morphs from stacking. Unless the item is still cooling
    * down, it starts the 3600-tick cooldown and then activates.
    */
   public static void execute(Entity entity) {
      if (entity instanceof ServerPlayer) {
         ServerPlayer player = (ServerPlayer)entity;
         CompoundTag data = player.getPersistentData();
         String morphType = data.m_128461_("MorphType");
         if (morphType.isEmpty() || morphType.equals("blaze_titan")) {
            if (isPlayerMorphed(player)) {
               player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            } else if (!player.m_36335_().m_41519_(TitansmodModItems.BLAZE_TITAN_MORPH.get())) {
               player.m_36335_().m_41524_(TitansmodModItems.BLAZE_TITAN_MORPH.get(), MORPH_COOLDOWN);
               activate(player);
            }
         } else {
            player.m_5661_(Component.m_237113_("§cAnother titan morph is active."), true);
         }
      }
   }

   /**
    * The original max health is stored before it is overwritten. Step order matters: NBT flags,
    * then caches, then attributes, effects and flight, then the client sync. A fresh cooldown
    * array and the removed attack entry mean a re-morph starts with every ability ready.
    */
   private static void activate(ServerPlayer player) {
      UUID id = player.m_20148_();
      CompoundTag data = player.getPersistentData();
      data.m_128347_(HEALTH_TAG, player.m_21051_(Attributes.f_22276_).m_22115_());
      data.m_128379_(MORPH_TAG, true);
      data.m_128359_("MorphType", "blaze_titan");
      data.m_128473_(SHIELD_END_TAG);
      data.m_128473_(SHIELD_COOLDOWN_TAG);
      isMorphed.put(id, true);
      cooldowns.put(id, new long[ABILITY_COOLDOWNS.length]);
      activeAttacks.remove(id);
      // Setting the max health first lets the following current-health call fill the player to the
      // full titan value, for example 300 of 300 if the config gives 300.
      player.m_21051_(Attributes.f_22276_).m_22100_(titanHealth());
      player.m_21153_(titanHealth());
      player.m_7911_(0.0F);
      addMorphEffects(player);
      enableFlight(player, true);
      sync(player, true);
      player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11701_, SoundSource.PLAYERS, 3.0F, 0.6F);
      if (player.m_9236_() instanceof ServerLevel) {
         ServerLevel level = (ServerLevel)player.m_9236_();
         level.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 2.0D, player.m_20189_(), 65, 2.0D, 2.0D, 2.0D, 0.08D);
      }

      player.m_5661_(Component.m_237113_("§6=== BLAZE TITAN MORPH ==="), false);
      player.m_5661_(Component.m_237113_(String.format("§eBlaze Titan activated! Total HP: %.0f", titanHealth())), false);
      player.m_5661_(Component.m_237113_("§eDuration: Permanent (use /kill to end)"), false);
      player.m_5661_(Component.m_237113_("§6Controls:"), false);
      player.m_5661_(Component.m_237113_("§7- Right click: Blaze Barrage (5s cooldown)"), false);
      player.m_5661_(Component.m_237113_("§7- Left click: Titan Artillery (10s cooldown)"), false);
      player.m_5661_(Component.m_237113_("§7- O: 200-block Soulfire Laser (30s cooldown)"), false);
      player.m_5661_(Component.m_237113_("§7- N: Blaze Aura (visual effect, 15s, 120s cooldown)"), false);
      player.m_5661_(Component.m_237113_("§7- Double SPACE: slow flight (up to 15 blocks above ground)"), false);
      player.m_5661_(Component.m_237113_("§6Blaze Titan: ACTIVE"), true);
   }

   /**
    * With savePrevious true, the current flight state is recorded so restoreFlight can put it
    * back. With false, as in the periodic tick and on login, an existing save is kept. Defaults
    * are written only when none exists, with speed 0.05 and no flying.
    */
   private static void enableFlight(ServerPlayer player, boolean savePrevious) {
      CompoundTag data = player.getPersistentData();
      if (savePrevious) {
         data.m_128379_(PREVIOUS_MAYFLY_TAG, player.m_150110_().f_35936_);
         data.m_128379_(PREVIOUS_FLYING_TAG, player.m_150110_().f_35935_);
         data.m_128350_(PREVIOUS_FLY_SPEED_TAG, player.m_150110_().m_35942_());
      } else if (!data.m_128441_(PREVIOUS_MAYFLY_TAG)) {
         data.m_128379_(PREVIOUS_MAYFLY_TAG, player.m_7500_() || player.m_5833_());
         data.m_128379_(PREVIOUS_FLYING_TAG, false);
         data.m_128350_(PREVIOUS_FLY_SPEED_TAG, 0.05F);
      }

      // The abilities update goes to the client only when something changed, so the
      // once-per-second reapplication from onPlayerTick costs nothing in the usual case.
      if (!player.m_150110_().f_35936_ || player.m_150110_().m_35942_() != MORPH_FLY_SPEED) {
         player.m_150110_().f_35936_ = true;
         player.m_150110_().m_35943_(MORPH_FLY_SPEED);
         player.m_6885_();
      }

   }

   /**
    * A saved state is restored as it was. Flying is restored only if the restored permission
    * allows it. Without a save, flight is switched off unless m_7500_ or m_5833_ holds. The three
    * tags are always removed, so the next activation saves afresh.
    */
   private static void restoreFlight(ServerPlayer player) {
      CompoundTag data = player.getPersistentData();
      if (data.m_128441_(PREVIOUS_MAYFLY_TAG)) {
         player.m_150110_().f_35936_ = data.m_128471_(PREVIOUS_MAYFLY_TAG);
         player.m_150110_().f_35935_ = player.m_150110_().f_35936_ && data.m_128471_(PREVIOUS_FLYING_TAG);
         player.m_150110_().m_35943_(data.m_128457_(PREVIOUS_FLY_SPEED_TAG));
      } else if (!player.m_7500_() && !player.m_5833_()) {
         player.m_150110_().f_35936_ = false;
         player.m_150110_().f_35935_ = false;
         player.m_150110_().m_35943_(0.05F);
      }

      data.m_128473_(PREVIOUS_MAYFLY_TAG);
      data.m_128473_(PREVIOUS_FLYING_TAG);
      data.m_128473_(PREVIOUS_FLY_SPEED_TAG);
      player.m_6885_();
   }

   // Keeps a flying player within 15 blocks of the ground below; with no ground found, pushes downward.
   private static void limitFlightHeight(Player player) {
      // Only runs while f_35935_ is set. The ray starts 0.1 above the feet, so standing on a block
      // still hits it. It reaches 64 blocks down, but not below one under the value from
      // m_141937_.
      if (player.m_150110_().f_35935_) {
         Vec3 feet = player.m_20182_();
         ClipContext context = new ClipContext(feet.m_82520_(0.0D, 0.1D, 0.0D), new Vec3(feet.f_82479_, Math.max(player.m_9236_().m_141937_() - 1.0D, feet.f_82480_ - 64.0D), feet.f_82481_), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
         HitResult hit = player.m_9236_().m_45547_(context);
         if (hit.m_6662_() == HitResult.Type.BLOCK) {
            // Example: ground hit at height 64 gives a ceiling of 79. At 79.5 the upward speed is
            // capped to 0 and the player is set back to 79. At 81 the vertical speed is forced to
            // at most -0.15 each tick until the player is back within a block of the ceiling.
            double ceiling = hit.m_82450_().f_82480_ + MAX_FLIGHT_HEIGHT;
            if (feet.f_82480_ >= ceiling) {
               Vec3 motion = player.m_20184_();
               player.m_20334_(motion.f_82479_, Math.min(motion.f_82480_, feet.f_82480_ > ceiling + 1.0D ? -0.15D : 0.0D), motion.f_82481_);
               if (feet.f_82480_ > ceiling && feet.f_82480_ <= ceiling + 1.0D) {
                  player.m_6034_(feet.f_82479_, ceiling, feet.f_82481_);
               }

               player.f_19789_ = 0.0F;
            }
         } else {
            // No solid block within the ray means open air below, for example over a void, so the
            // player is pushed down at up to -0.15 per tick instead of being allowed to hover.
            Vec3 motion = player.m_20184_();
            player.m_20334_(motion.f_82479_, Math.min(motion.f_82480_, -0.15D), motion.f_82481_);
            player.f_19789_ = 0.0F;
         }
      }
   }

   /**
    * Each effect lasts Integer.MAX_VALUE ticks, with amplifiers 1, 4 and 0 and both boolean flags
    * false. The same three are removed in onRespawn, so this list and that one must stay in step.
    */
   private static void addMorphEffects(Player player) {
      player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 4, false, false));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, Integer.MAX_VALUE, 0, false, false));
   }

   /**
    * Sends the flag to the player and to every client tracking the player, so nearby clients
    * update their isMorphed entry too.
    */
   private static void sync(ServerPlayer player, boolean active) {
      PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
         return player;
      }), new BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket(player.m_20148_(), active));
   }

   /**
    * Server-side gate for every ability and tick step. It needs a live player, the NBT flag and
    * MorphType "blaze_titan", and it ignores the client cache.
    */
   private static boolean validUser(Player player) {
      return player != null && player.m_6084_() && !player.m_9236_().m_5776_() && player.getPersistentData().m_128471_(MORPH_TAG) && "blaze_titan".equals(player.getPersistentData().m_128461_("MorphType"));
   }

   /**
    * Compares the stored end tick with the level's game time, so the aura ends on schedule even
    * across relogs.
    */
   private static boolean isShieldActive(Player player) {
      return player.getPersistentData().m_128454_(SHIELD_END_TAG) > player.m_9236_().m_46467_();
   }

   /**
    * A target must be non-null, other than the owner, pass m_6084_ and fail m_5833_; a Player
    * target must also fail m_7500_. The check guards target search, area damage, beam damage and
    * hurt.
    */
   private static boolean validTarget(Player owner, LivingEntity target) {
      return target != null && target != owner && target.m_6084_() && !target.m_5833_() && (!(target instanceof Player) || !((Player)target).m_7500_());
   }

   /**
    * Bad ability indexes are dropped silently. The shield skips the single-attack lock, so the
    * aura can start while a barrage or laser runs. The three attack abilities share one slot but
    * keep separate cooldowns.
    */
   private static void startAbility(ServerPlayer player, int ability) {
      if (validUser(player)) {
         if (ability >= 0 && ability < ABILITY_COOLDOWNS.length) {
            UUID id = player.m_20148_();
            long[] times = cooldowns.computeIfAbsent(id, (ignored) -> {
               return new long[ABILITY_COOLDOWNS.length];
            });
            long now = player.m_9236_().m_46467_();
            if (ability == SHIELD) {
               startShield(player, times, now);
            } else if (activeAttacks.containsKey(id)) {
               player.m_5661_(Component.m_237113_("§cAnother Blaze attack is active."), true);
            } else if (now < times[ability]) {
               // Rounds up to whole seconds: 21 ticks left gives (21 + 19) / 20 = 2 s, and 20
               // ticks gives 1 s.
               long remaining = (times[ability] - now + 19L) / 20L;
               player.m_5661_(Component.m_237113_("§cCooldown: " + remaining + "s"), true);
            } else {
               // The laser follows the player's aim every tick, so it locks no target. Artillery
               // stores the aimed entity's id, or -1 for none, and resolves it again at each wave.
               LivingEntity target = ability == LASER ? null : aimedTarget(player);
               activeAttacks.put(id, new BlazeTitanMorphRightclickedProcedure.AttackState(ability, target == null ? -1 : target.m_19879_()));
               times[ability] = now + ABILITY_COOLDOWNS[ability];
               player.m_9236_().m_5594_(null, player.m_20183_(), ability == LASER ? SoundEvents.f_11736_ : SoundEvents.f_11705_, SoundSource.PLAYERS, 6.0F, 0.55F);
               // The name array is indexed by ability id, so its order must match ARTILLERY,
               // LASER, SHIELD and BIG_ARTILLERY.
               player.m_5661_(Component.m_237113_("§6" + new String[]{"Blaze Barrage", "Soulfire Laser", "Blaze Aura", "Titan Artillery"}[ability] + "!"), true);
            }
         }
      }
   }

   /**
    * The cooldown end is the later of the in-memory slot and the NBT value. The NBT value outlives
    * logout, which clears the cooldowns map. Example: memory 0, NBT 5000, time 4000 gives (1000 +
    * 19) / 20 = 50 s left.
    */
   private static void startShield(ServerPlayer player, long[] times, long now) {
      CompoundTag data = player.getPersistentData();
      long cooldownEnd = Math.max(times[SHIELD], data.m_128454_(SHIELD_COOLDOWN_TAG));
      if (now < cooldownEnd) {
         long remaining = (cooldownEnd - now + 19L) / 20L;
         player.m_5661_(Component.m_237113_("§cBlaze Aura cooldown: " + remaining + "s"), true);
      } else {
         data.m_128356_(SHIELD_END_TAG, now + SHIELD_DURATION);
         data.m_128356_(SHIELD_COOLDOWN_TAG, now + ABILITY_COOLDOWNS[SHIELD]);
         times[SHIELD] = now + ABILITY_COOLDOWNS[SHIELD];
         player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 7.0F, 0.65F);
         drawShield(player);
         player.m_5661_(Component.m_237113_("§6Blaze Aura active for 15 seconds. Visual effect only; incoming attacks still deal damage."), true);
      }
   }

   // Picks the living entity closest along the look direction, counting enlarged titan part hitboxes.
   private static LivingEntity aimedTarget(Player player) {
      // Search covers the box swept 160 blocks along the look direction plus 24 on every side.
      // bestDistance starting at 160 means nothing farther than 160 blocks ahead can win.
      Vec3 start = player.m_146892_();
      Vec3 look = player.m_20154_();
      Vec3 end = start.m_82549_(look.m_82490_(160.0D));
      AABB search = player.m_20191_().m_82369_(look.m_82490_(160.0D)).m_82400_(24.0D);
      List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(player.m_9236_(), search, (e) -> {
         return validTarget(player, e);
      });
      LivingEntity best = null;
      double bestDistance = 160.0D;

      for (LivingEntity entity : entities) {
         if (entity.isMultipartEntity()) {
            for (PartEntity<?> part : entity.getParts()) {
               // Titan parts are tested with a box grown by 4. A start inside the box counts as
               // distance 0.01, so a part right in front of the player wins over almost anything.
               if (part instanceof MorphTitanPart && part.m_6087_()) {
                  AABB box = part.m_20191_().m_82400_(4.0D);
                  Vec3 intersection = box.m_82390_(start) ? start : box.m_82371_(start, end).orElse(null);
                  if (intersection != null) {
                     double distance = Math.max(0.01D, intersection.m_82546_(start).m_82526_(look));
                     if (distance < bestDistance) {
                        best = entity;
                        bestDistance = distance;
                     }
                  }
               }
            }
         }

         // Every candidate, multipart or not, also gets a cone test. Its center must lie ahead and
         // nearer than the best so far, and within max(4, 0.55 of its width) of the look line. A
         // 10-wide entity thus allows 5.5 blocks of side offset.
         Vec3 toEntity = centerOf(entity).m_82546_(start);
         double forward = toEntity.m_82526_(look);
         if (!(forward <= 0.0D) && !(forward >= bestDistance)) {
            double lateralDistance = toEntity.m_82546_(look.m_82490_(forward)).m_82553_();
            if (lateralDistance <= Math.max(4.0D, entity.m_20205_() * 0.55D)) {
               best = entity;
               bestDistance = forward;
            }
         }
      }

      return best;
   }

   /**
    * Returns where the player's look ray hits a block within the distance, or the point at full
    * distance along the look direction when nothing is hit.
    */
   private static Vec3 aimPoint(Player player, double distance) {
      HitResult hit = player.m_19907_(distance, 1.0F, false);
      return hit.m_6662_() == HitResult.Type.MISS ? player.m_146892_().m_82549_(player.m_20154_().m_82490_(distance)) : hit.m_82450_();
   }

   /**
    * Runs on the server at the end of each player tick. It drops caches for anyone no longer
    * valid, or else keeps flight, height limit, aura particles and aura expiry current, advances
    * the running attack, and every 20 ticks rewrites the action-bar status.
    */
   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
         Player player = event.player;
         UUID id = player.m_20148_();
         CompoundTag data;
         if (!validUser(player)) {
            isMorphed.remove(id);
            activeAttacks.remove(id);
         } else {
            isMorphed.put(id, true);
            // Reapplying flight every 20 ticks undoes anything that has turned off flight
            // permission while morphed, without touching the saved pre-morph state.
            if (player instanceof ServerPlayer && player.f_19797_ % 20 == 0) {
               enableFlight((ServerPlayer)player, false);
            }

            limitFlightHeight(player);
            long now = player.m_9236_().m_46467_();
            if (isShieldActive(player) && player.f_19797_ % 10 == 0) {
               drawShield(player);
            }

            data = player.getPersistentData();
            // Removing the expired end tag keeps the NBT tidy; isShieldActive would already report
            // false.
            if (data.m_128441_(SHIELD_END_TAG) && now >= data.m_128454_(SHIELD_END_TAG)) {
               data.m_128473_(SHIELD_END_TAG);
            }

            BlazeTitanMorphRightclickedProcedure.AttackState attack = activeAttacks.get(id);
            // The tick counter is raised before dispatch, so each tick function first sees tick 1.
            // Anything other than the two artillery ids, that is the laser, goes to tickLaser.
            if (attack != null) {
               ++attack.tick;
               boolean finished;
               switch(attack.ability) {
               case ARTILLERY:
               case BIG_ARTILLERY:
                  finished = tickArtillery(player, attack);
                  break;
               default:
                  finished = tickLaser(player, attack);
               }

               if (finished) {
                  activeAttacks.remove(id);
               }
            }

            if (player.f_19797_ % 20 == 0) {
               float maxHealth = player.m_21233_();
               // A zero max health gives 0% instead of a division by zero. Colours step at 75, 50
               // and 25 percent: 60% shows yellow, 20% red.
               float healthPercent = maxHealth > 0.0F ? player.m_21223_() / maxHealth * 100.0F : 0.0F;
               String healthColor = healthPercent > 75.0F ? "§a" : (healthPercent > 50.0F ? "§e" : (healthPercent > 25.0F ? "§6" : "§c"));
               StringBuilder cooldownInfo = new StringBuilder();
               long[] times = cooldowns.computeIfAbsent(id, (ignored) -> {
                  return new long[ABILITY_COOLDOWNS.length];
               });
               // keys and abilities are parallel arrays: R is the barrage, L the big artillery, O
               // the laser and N the aura. Unlike the rounded-up chat message, these use
               // whole-second floor division, so 39 ticks left shows 1s.
               String[] keys = new String[]{"R", "L", "O", "N"};
               int[] abilities = new int[]{ARTILLERY, BIG_ARTILLERY, LASER, SHIELD};
               long remaining;
               if (isShieldActive(player)) {
                  remaining = data.m_128454_(SHIELD_END_TAG) - now;
                  remaining = (remaining + 19L) / 20L;
                  cooldownInfo.append(" §6AURA:").append(remaining).append('s');
               }

               for(int i = 0; i < abilities.length; ++i) {
                  remaining = times[abilities[i]] - now;
                  if (remaining > 0L) {
                     cooldownInfo.append(" §7").append(keys[i]).append(':').append(remaining / 20L).append('s');
                  }
               }

               player.m_5661_(Component.m_237113_(String.format("§6Blaze Titan: §eACTIVE§f | HP: %s%.0f§f/%.0f §7(%.1f%%)%s", healthColor, player.m_21223_(), maxHealth, healthPercent, cooldownInfo.toString())), true);
            }

         }
      }
   }

   /**
    * Waves fire every 16 ticks from tick 1: ticks 1, 17, 33 and 49 for the small barrage, plus 65
    * for the big one. The attack ends at tick 65 or 81, one wave period after the last volley.
    */
   private static boolean tickArtillery(Player player, BlazeTitanMorphRightclickedProcedure.AttackState attack) {
      boolean big = attack.ability == BIG_ARTILLERY;
      int waves = big ? 5 : 4;
      if (attack.tick >= 1 && attack.tick <= 1 + (waves - 1) * 16 && (attack.tick - 1) % 16 == 0) {
         LivingEntity target = currentTarget(player, attack);
         // A living target is led by 12 times its current velocity. Without one, the shots land
         // where the player looks, up to 120 blocks away.
         Vec3 aim = target == null ? aimPoint(player, 120.0D) : centerOf(target).m_82549_(target.m_20184_().m_82490_(12.0D));
         int count = big ? 24 : 18;

         for(int i = 0; i < count; ++i) {
            double angle = 6.283185307179586D * (double)i / (double)count;
            // Every fourth shot drops from high above the aim point: 5 of 18 small shots, 6 of 24
            // big ones. The rest start on a ring around the player at radius 12 or 23, each lifted
            // by a random extra height.
            boolean skyShot = i % 4 == 0;
            double spawnRadius = big ? 23.0D : 12.0D;
            Vec3 spawn = skyShot ? aim.m_82520_((player.m_217043_().m_188500_() - 0.5D) * (big ? 56.0D : 30.0D), big ? 65.0D : 42.0D, (player.m_217043_().m_188500_() - 0.5D) * (big ? 56.0D : 30.0D)) : player.m_20182_().m_82520_(Math.cos(angle) * spawnRadius, (big ? 24.0D : 14.0D) + player.m_217043_().m_188500_() * (big ? 24.0D : 12.0D), Math.sin(angle) * spawnRadius);
            Vec3 spread = new Vec3(player.m_217043_().m_188583_() * (big ? 7.0D : 4.0D), player.m_217043_().m_188583_() * (big ? 4.0D : 2.0D), player.m_217043_().m_188583_() * (big ? 7.0D : 4.0D));
            // The direction is normalized from spawn to the jittered aim point, so spread does not
            // change speed. Small shots carry radius 7 and damage 75, big ones radius 14 and
            // damage 100, both lighting targets for 12 seconds.
            fireball(player, spawn, aim.m_82549_(spread).m_82546_(spawn).m_82541_(), big ? 14.0F : 7.0F, big ? 100.0F : 75.0F, 12);
         }

         particles(player, ParticleTypes.f_123755_, player.m_20182_().m_82520_(0.0D, big ? 32.0D : 18.0D, 0.0D), big ? 55 : 30, big ? 12.0D : 7.0D, 0.08D);
         particles(player, ParticleTypes.f_123745_, aim, big ? 35 : 18, big ? 9.0D : 5.0D, 0.04D);
         player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 7.0F, 0.6F);
      }

      return attack.tick >= waves * 16 + 1;
   }

   /**
    * The beam is recomputed from the eye every tick, so it follows the player's aim. It is drawn
    * on tick 1 and every 5 ticks, and it damages every 10 ticks, eight pulses at ticks 10 to 80.
    * It ends at tick 80 with a radius-12 burst.
    */
   private static boolean tickLaser(Player player, BlazeTitanMorphRightclickedProcedure.AttackState attack) {
      Vec3 beamStart = player.m_146892_();
      Vec3 beamEnd = aimPoint(player, 200.0D);
      if (attack.tick % 5 == 0 || attack.tick == 1) {
         drawBeam(player, beamStart, beamEnd);
      }

      if (attack.tick % 10 == 0) {
         damageBeam(player, beamStart, beamEnd);
         particles(player, ParticleTypes.f_123745_, beamEnd, 28, 3.0D, 0.04D);
      }

      if (attack.tick % 20 == 0) {
         player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 7.0F, 0.35F);
      }

      if (attack.tick >= 80) {
         burst(player, beamEnd, 12.0D);
         return true;
      } else {
         return false;
      }
   }

   /**
    * An id of -1, or an entity that is gone or no longer a valid target, yields null. The caller
    * then falls back to the player's aim point.
    */
   private static LivingEntity currentTarget(Player player, BlazeTitanMorphRightclickedProcedure.AttackState attack) {
      Entity entity = attack.targetId < 0 ? null : player.m_9236_().m_6815_(attack.targetId);
      return entity instanceof LivingEntity && validTarget(player, (LivingEntity)entity) ? (LivingEntity)entity : null;
   }

   private static void fireball(Player owner, Vec3 pos, Vec3 direction, float radius, float damage, int fireSeconds) {
      BlazeTitanMorphRightclickedProcedure.MorphFireball fireball = new BlazeTitanMorphRightclickedProcedure.MorphFireball(owner.m_9236_(), owner, direction, radius, damage, fireSeconds);
      fireball.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
      owner.m_9236_().m_7967_(fireball);
   }

   /**
    * The cube search only gathers candidates. A hit needs some hitbox reported by
    * TitanHitboxHelper to lie within the true spherical radius of the center, so large multipart
    * titans can be hit by their parts.
    */
   private static void damageArea(Player owner, Vec3 center, double radius, float damage, int fireSeconds) {
      AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius, center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
      Iterator targets = TitanHitboxHelper.getLivingEntities(owner.m_9236_(), area, (e) -> {
         return validTarget(owner, e);
      }).iterator();

      while(targets.hasNext()) {
         LivingEntity target = (LivingEntity)targets.next();
         if (TitanHitboxHelper.anyHitboxMatches(target, (box) -> {
            return distanceToAabbSqr(center, box) <= radius * radius;
         })) {
            hurt(owner, target, damage, fireSeconds);
         }
      }

   }

   /**
    * Per-axis gap from the point to the box, zero on axes where the point lies inside. Example: x
    * = 10 against a box from 0 to 4 gives a gap of 6 and a contribution of 36.
    */
   private static double distanceToAabbSqr(Vec3 point, AABB box) {
      double x = Math.max(Math.max(box.f_82288_ - point.f_82479_, 0.0D), point.f_82479_ - box.f_82291_);
      double y = Math.max(Math.max(box.f_82289_ - point.f_82480_, 0.0D), point.f_82480_ - box.f_82292_);
      double z = Math.max(Math.max(box.f_82290_ - point.f_82481_, 0.0D), point.f_82481_ - box.f_82293_);
      return x * x + y * y + z * z;
   }

   /**
    * Splits the beam into segments of at most 20 blocks, so a 200-block beam gives 10, and
    * searches each one within 6 blocks. The hit set stops an entity that spans two segments from
    * being damaged twice in one pulse.
    */
   private static void damageBeam(Player owner, Vec3 start, Vec3 end) {
      Vec3 line = end.m_82546_(start);
      int segments = Math.max(1, (int)Math.ceil(line.m_82553_() / 20.0D));
      Set<LivingEntity> hit = new HashSet<>();

      for(int i = 0; i < segments; ++i) {
         Vec3 from = start.m_82549_(line.m_82490_((double)i / (double)segments));
         Vec3 to = start.m_82549_(line.m_82490_((double)(i + 1) / (double)segments));
         AABB search = (new AABB(from, to)).m_82400_(6.0D);
         Iterator targets = TitanHitboxHelper.getLivingEntities(owner.m_9236_(), search, (e) -> {
            return validTarget(owner, e) && !hit.contains(e);
         }).iterator();

         while(targets.hasNext()) {
            LivingEntity target = (LivingEntity)targets.next();
            if (TitanHitboxHelper.anyHitboxMatches(target, (box) -> {
               return beamTouchesBox(from, to, box);
            })) {
               hit.add(target);
               // Fire is applied only when the damage call reports true.
               if (target.m_6469_(owner.m_269291_().m_269075_(owner), 40.0F)) {
                  target.m_20254_(12);
               }
            }
         }
      }

   }

   /**
    * Samples the segment about every 4 blocks, both ends included: a 20-block segment gives 6
    * points. A hit needs some sample within 5 blocks of the box, since 25 is 5 squared.
    */
   private static boolean beamTouchesBox(Vec3 start, Vec3 end, AABB box) {
      Vec3 line = end.m_82546_(start);
      int samples = Math.max(1, (int)Math.ceil(line.m_82553_() / 4.0D));

      for(int i = 0; i <= samples; ++i) {
         Vec3 point = start.m_82549_(line.m_82490_((double)i / (double)samples));
         if (distanceToAabbSqr(point, box) <= 25.0D) {
            return true;
         }
      }

      return false;
   }

   /**
    * validTarget is checked again because the target may have changed between the search and this
    * call. Example: a big shot's 100 times 0.6 gives 60 damage.
    */
   private static void hurt(Player owner, LivingEntity target, float rawDamage, int fireSeconds) {
      if (validTarget(owner, target)) {
         if (target.m_6469_(owner.m_269291_().m_269075_(owner), rawDamage * DAMAGE_MULTIPLIER)) {
            target.m_20254_(fireSeconds);
         }

      }
   }

   /**
    * Viewers are players within 256 blocks of either beam end, since 65536 is 256 squared. Each
    * gets per-player particle sends every 5 blocks along the beam: a 200-block beam gives 41
    * points of 12 particles each.
    */
   private static void drawBeam(Player player, Vec3 start, Vec3 end) {
      if (player.m_9236_() instanceof ServerLevel) {
         ServerLevel level = (ServerLevel)player.m_9236_();
         Vec3 delta = end.m_82546_(start);
         int steps = Math.max(1, (int)Math.ceil(delta.m_82553_() / 5.0D));
         List<ServerPlayer> viewers = level.m_6907_().stream().filter((candidate) -> {
            return candidate.m_20238_(start) < 65536.0D || candidate.m_20238_(end) < 65536.0D;
         }).toList();

         for(int i = 0; i <= steps; ++i) {
            Vec3 point = start.m_82549_(delta.m_82490_((double)i / (double)steps));
            Iterator viewerIterator = viewers.iterator();

            while(viewerIterator.hasNext()) {
               ServerPlayer viewer = (ServerPlayer)viewerIterator.next();
               level.m_8624_(viewer, ParticleTypes.f_123744_, true, point.f_82479_, point.f_82480_, point.f_82481_, 6, 2.5D, 2.5D, 2.5D, 0.02D);
               level.m_8624_(viewer, ParticleTypes.f_123745_, true, point.f_82479_, point.f_82480_, point.f_82481_, 6, 2.0D, 2.0D, 2.0D, 0.01D);
            }
         }

      }
   }

   /**
    * Three rings at heights 15, 45 and 75 above the player, the middle one at radius 38 and the
    * others at 28. Each ring has 16 points alternating two particle types, sent only to players
    * within 256 blocks.
    */
   private static void drawShield(Player player) {
      if (player.m_9236_() instanceof ServerLevel) {
         ServerLevel level = (ServerLevel)player.m_9236_();
         List<ServerPlayer> viewers = level.m_6907_().stream().filter((candidate) -> {
            return candidate.m_20280_(player) < 65536.0D;
         }).toList();

         for(int height = 15; height <= 75; height += 30) {
            double radius = height == 45 ? 38.0D : 28.0D;

            for(int i = 0; i < 16; ++i) {
               double angle = 6.283185307179586D * (double)i / 16.0D;
               Vec3 point = player.m_20182_().m_82520_(Math.cos(angle) * radius, height, Math.sin(angle) * radius);
               Iterator viewerIterator = viewers.iterator();

               while(viewerIterator.hasNext()) {
                  ServerPlayer viewer = (ServerPlayer)viewerIterator.next();
                  level.m_8624_(viewer, i % 2 == 0 ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_, true, point.f_82479_, point.f_82480_, point.f_82481_, 2, 0.5D, 0.5D, 0.5D, 0.0D);
               }
            }
         }

      }
   }

   /**
    * Spreads are capped at 20 and 8 blocks: a radius of 12 gives spreads of 12 and 4.8.
    */
   private static void burst(Player player, Vec3 center, double radius) {
      particles(player, ParticleTypes.f_123744_, center, 80, Math.min(radius, 20.0D), 0.1D);
      particles(player, ParticleTypes.f_123813_, center, 10, Math.min(radius * 0.4D, 8.0D), 0.0D);
   }

   private static void particles(Player player, ParticleOptions particle, Vec3 center, int count, double spread, double speed) {
      if (player.m_9236_() instanceof ServerLevel) {
         ServerLevel level = (ServerLevel)player.m_9236_();
         level.m_8767_(particle, center.f_82479_, center.f_82480_, center.f_82481_, count, spread, spread, spread, speed);
      }
   }

   private static Vec3 centerOf(LivingEntity entity) {
      return entity.m_20191_().m_82399_();
   }

   /**
    * Restores flight before wiping the NBT it needs. MorphType is removed only if it still says
    * "blaze_titan", so another morph's marker is left alone. The final sync tells the player and
    * trackers the morph is over.
    */
   private static void clear(ServerPlayer player) {
      restoreFlight(player);
      UUID id = player.m_20148_();
      isMorphed.remove(id);
      cooldowns.remove(id);
      activeAttacks.remove(id);
      CompoundTag data = player.getPersistentData();
      data.m_128379_(MORPH_TAG, false);
      data.m_128473_(SHIELD_END_TAG);
      data.m_128473_(SHIELD_COOLDOWN_TAG);
      if ("blaze_titan".equals(data.m_128461_("MorphType"))) {
         data.m_128473_("MorphType");
      }

      sync(player, false);
   }

   /**
    * Cancels damage the morphed player would take from their own attack, as decided by
    * MorphTitanCombat.isOwnAttack, for example their own fireballs or area damage.
    */
   @SubscribeEvent
   public static void onDamage(LivingDamageEvent event) {
      if (!(event.getEntity() instanceof Player)) {
      } else {
         Player player = (Player)event.getEntity();
         if (!validUser(player)) {
         } else {
            if (MorphTitanCombat.isOwnAttack(player, event.getSource())) {
               event.setCanceled(true);
            }

         }
      }
   }

   /**
    * Only the state is cleared here. Max health and effects are reset on the clone and respawn
    * side, from HEALTH_TAG.
    */
   @SubscribeEvent
   public static void onDeath(LivingDeathEvent event) {
      if (!(event.getEntity() instanceof ServerPlayer)) {
      } else {
         ServerPlayer player = (ServerPlayer)event.getEntity();
         if (!isPlayerMorphed(player)) {
         } else {
            clear(player);
         }
      }
   }

   /**
    * Only clones after death count, and only when the dead body still carried HEALTH_TAG. The
    * original flight state is copied over, and the new body gets back its pre-morph max health, at
    * least 1, while the morph tags are dropped.
    */
   @SubscribeEvent
   public static void onClone(PlayerEvent.Clone event) {
      if (!event.isWasDeath()) {
      } else {
         CompoundTag originalData = event.getOriginal().getPersistentData();
         if (!originalData.m_128441_(HEALTH_TAG)) {
         } else {
            Player clone = event.getEntity();
            clone.m_150110_().f_35936_ = event.getOriginal().m_150110_().f_35936_;
            clone.m_150110_().f_35935_ = event.getOriginal().m_150110_().f_35935_;
            clone.m_150110_().m_35943_(event.getOriginal().m_150110_().m_35942_());
            clone.m_6885_();
            double oldMax = originalData.m_128459_(HEALTH_TAG);
            clone.m_21051_(Attributes.f_22276_).m_22100_(Math.max(1.0D, oldMax));
            clone.getPersistentData().m_128473_(HEALTH_TAG);
            clone.getPersistentData().m_128473_(SHIELD_END_TAG);
            clone.getPersistentData().m_128473_(SHIELD_COOLDOWN_TAG);
            clone.getPersistentData().m_128379_(MORPH_TAG, false);
            if ("blaze_titan".equals(clone.getPersistentData().m_128461_("MorphType"))) {
               clone.getPersistentData().m_128473_("MorphType");
            }

         }
      }
   }

   /**
    * When no morph marker remains, a false sync is still sent so clients drop any stale flag.
    * Otherwise the saved max health, or 20 if missing, is read before its tag is removed. Then
    * clear runs, the attribute is restored, current health is capped to it, and the morph effects
    * are removed.
    */
   @SubscribeEvent
   public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
      if (!(event.getEntity() instanceof ServerPlayer)) {
      } else {
         ServerPlayer player = (ServerPlayer)event.getEntity();
         CompoundTag data = player.getPersistentData();
         if (!data.m_128471_(MORPH_TAG) && !isMorphed.getOrDefault(player.m_20148_(), false) && !data.m_128441_(HEALTH_TAG)) {
            sync(player, false);
         } else {
            double oldMax = data.m_128441_(HEALTH_TAG) ? data.m_128459_(HEALTH_TAG) : 20.0D;
            data.m_128473_(HEALTH_TAG);
            clear(player);
            player.m_21051_(Attributes.f_22276_).m_22100_(Math.max(1.0D, oldMax));
            player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));
            player.m_21195_(MobEffects.f_19596_);
            player.m_21195_(MobEffects.f_19600_);
            player.m_21195_(MobEffects.f_19591_);
         }
      }
   }

   /**
    * First tells the joining player about every other player already morphed. Then, if their own
    * NBT says morphed, the session state is rebuilt: aura cooldown from NBT, titan max health,
    * effects and flight, with the pre-morph save kept, then a sync.
    */
   @SubscribeEvent
   public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
      if (!(event.getEntity() instanceof ServerPlayer)) {
      } else {
         ServerPlayer player = (ServerPlayer)event.getEntity();
         Iterator others = player.m_20194_().m_6846_().m_11314_().iterator();

         while(others.hasNext()) {
            ServerPlayer other = (ServerPlayer)others.next();
            if (other != player && isPlayerMorphed(other)) {
               PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> {
                  return player;
               }), new BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket(other.m_20148_(), true));
            }
         }

         if (!player.getPersistentData().m_128471_(MORPH_TAG)) {
            isMorphed.remove(player.m_20148_());
         } else {
            isMorphed.put(player.m_20148_(), true);
            long[] times = cooldowns.computeIfAbsent(player.m_20148_(), (ignored) -> {
               return new long[ABILITY_COOLDOWNS.length];
            });
            // Only the aura cooldown survives relog. The other slots stay zero in a fresh array,
            // so those abilities are ready right after login.
            times[SHIELD] = player.getPersistentData().m_128454_(SHIELD_COOLDOWN_TAG);
            if (player.m_21051_(Attributes.f_22276_).m_22115_() != titanHealth()) {
               player.m_21051_(Attributes.f_22276_).m_22100_(titanHealth());
            }

            addMorphEffects(player);
            enableFlight(player, false);
            sync(player, true);
         }
      }
   }

   /**
    * Sends a morphed player's state to a viewer who begins tracking them, because the earlier
    * broadcast only reached those tracking at that moment.
    */
   @SubscribeEvent
   public static void onTracking(PlayerEvent.StartTracking event) {
      if (!(event.getEntity() instanceof ServerPlayer)) {
      } else if (!(event.getTarget() instanceof Player)) {
      } else {
         Player target = (Player)event.getTarget();
         if (!isPlayerMorphed(target)) {
         } else {
            ServerPlayer viewer = (ServerPlayer)event.getEntity();
            PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> {
               return viewer;
            }), new BlazeTitanMorphRightclickedProcedure.SyncBlazeMorphStatePacket(target.m_20148_(), true));
         }
      }
   }

   @SubscribeEvent
   public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
      // On a client-side level the whole cache is cleared, since it holds other players' entries.
      // On the server only the leaving player's entries are dropped.
      if (event.getEntity().m_9236_().m_5776_()) {
         isMorphed.clear();
      } else {
         UUID id = event.getEntity().m_20148_();
         isMorphed.remove(id);
         cooldowns.remove(id);
         activeAttacks.remove(id);
      }
   }

   /**
    * targetId is an entity id, or -1 for no target. tick counts from 0 and is raised once per
    * server tick by onPlayerTick.
    */
   private static final class AttackState {
      private final int ability;
      private final int targetId;
      private int tick;

      private AttackState(int ability, int targetId) {
         this.ability = ability;
         this.targetId = targetId;
      }
   }

   @OnlyIn(Dist.CLIENT)
   @Mod.EventBusSubscriber(
      modid = "titansmod",
      value = {Dist.CLIENT}
   )
   public static final class ClientKeys {
      // PlayerLoggedOutEvent is posted only on the server, so the client drops its whole cache
      // here: it also holds other players' states received from the server.
      @SubscribeEvent
      public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
         BlazeTitanMorphRightclickedProcedure.isMorphed.clear();
      }

      // Runs the same height limit on the local player, so client-side movement matches the
      // server's limit.
      @SubscribeEvent
      public static void onClientPlayerTick(TickEvent.PlayerTickEvent event) {
         if (event.phase == TickEvent.Phase.END) {
            if (event.player == Minecraft.m_91087_().f_91074_) {
               if (BlazeTitanMorphRightclickedProcedure.isPlayerMorphed(event.player)) {
                  BlazeTitanMorphRightclickedProcedure.limitFlightHeight(event.player);
               }
            }
         }
      }

      @SubscribeEvent
      public static void onKeyInput(InputEvent.Key event) {
         Minecraft minecraft = Minecraft.m_91087_();
         // Only a press is acted on: repeats and releases are ignored. N and O match the listed
         // controls.
         if (minecraft.f_91080_ == null && minecraft.f_91074_ != null && BlazeTitanMorphRightclickedProcedure.isPlayerMorphed(minecraft.f_91074_) && event.getAction() == GLFW.GLFW_PRESS) {
            switch(event.getKey()) {
            case GLFW.GLFW_KEY_N:
               BlazeTitanMorphRightclickedProcedure.PACKET_HANDLER.sendToServer(new BlazeTitanMorphRightclickedProcedure.ShieldPacket());
               break;
            case GLFW.GLFW_KEY_O:
               BlazeTitanMorphRightclickedProcedure.PACKET_HANDLER.sendToServer(new BlazeTitanMorphRightclickedProcedure.LaserPacket());
               break;
            default:
            }
         }

      }

      // A left click aimed at a player or a MorphTitanPart returns early without cancelling, so
      // the normal attack happens. Otherwise right click sends the barrage and left click the big
      // artillery, and the event is cancelled so the vanilla click does not happen too.
      @SubscribeEvent
      public static void onMouseInput(InputEvent.MouseButton.Pre event) {
         Minecraft minecraft = Minecraft.m_91087_();
         if (minecraft.f_91080_ == null && minecraft.f_91074_ != null && BlazeTitanMorphRightclickedProcedure.isPlayerMorphed(minecraft.f_91074_) && event.getAction() == GLFW.GLFW_PRESS) {
            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT && minecraft.f_91077_ instanceof EntityHitResult) {
               EntityHitResult hit = (EntityHitResult)minecraft.f_91077_;
               if (hit.m_82443_() instanceof Player || hit.m_82443_() instanceof MorphTitanPart) {
                  return;
               }
            }

            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
               minecraft.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
               BlazeTitanMorphRightclickedProcedure.PACKET_HANDLER.sendToServer(new BlazeTitanMorphRightclickedProcedure.ArtilleryPacket());
               event.setCanceled(true);
            } else if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
               minecraft.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
               BlazeTitanMorphRightclickedProcedure.PACKET_HANDLER.sendToServer(new BlazeTitanMorphRightclickedProcedure.BigArtilleryPacket());
               event.setCanceled(true);
            }

         }
      }
   }

   /**
    * Holds its own blast radius, damage and fire time, set per shot by tickArtillery. Radius 9 and
    * up marks the big shots, which fly faster and trail particles.
    */
   private static final class MorphFireball extends LargeFireball {
      private final float radius;
      private final float damage;
      private final int fireSeconds;

      private MorphFireball(Level level, Player owner, Vec3 direction, float radius, float damage, int fireSeconds) {
         super(level, owner, direction.f_82479_, direction.f_82480_, direction.f_82481_, 1);
         this.radius = radius;
         this.damage = damage;
         this.fireSeconds = fireSeconds;
         // The velocity is set after the superclass constructor: 3.2 blocks per tick for big
         // shots, 2.4 for small ones.
         this.m_20256_(direction.m_82541_().m_82490_(radius >= 9.0F ? 3.2D : 2.4D));
      }

      @Override
      public void m_8119_() {
         super.m_8119_();
         if (!this.m_213877_()) {
            if (!this.m_9236_().m_5776_()) {
               if (this.radius >= 9.0F && this.f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel) {
                  ServerLevel level = (ServerLevel)this.m_9236_();
                  level.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4, 3.5D, 3.5D, 3.5D, 0.02D);
               }

               // Removed 80 ticks after spawning, so shots that hit nothing don't fly on.
               if (this.f_19797_ >= 80) {
                  this.m_146870_();
               }

            }
         }
      }

      /**
       * Does not call the superclass version, so its impact handling does not happen here. Impact
       * instead runs damageArea and burst at the hit point, but only if the owner is a Player. The
       * fireball is then removed either way.
       */
      protected void m_6532_(HitResult result) {
         if (!this.m_9236_().m_5776_()) {
            if (this.m_19749_() instanceof Player) {
               Player owner = (Player)this.m_19749_();
               BlazeTitanMorphRightclickedProcedure.damageArea(owner, result.m_82450_(), this.radius, this.damage, this.fireSeconds);
               BlazeTitanMorphRightclickedProcedure.burst(owner, result.m_82450_(), this.radius);
            }

            this.m_146870_();
         }
      }
   }
}
