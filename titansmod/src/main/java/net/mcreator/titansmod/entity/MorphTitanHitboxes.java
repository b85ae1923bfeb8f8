/*
 * Builds and syncs the box hitbox parts that follow a player whose persistent "MorphType" string
 * names one of the titan morphs. Where m_5776_() is false, updateServerPose keeps a ServerPose per
 * player and sends MorphPosePacket snapshots to trackers; sync and the tracking and login handlers
 * send MorphTypePacket. The packet handlers fill CLIENT_MORPH_TYPES and CLIENT_POSES, and
 * clientTick times the blending between snapshots. The pose accessors return the stored snapshot
 * while its type still matches the current morph, and otherwise fall back to the player's live
 * values. update positions each MorphTitanPart from those accessors, and a type packet must be
 * handled before pose packets for that player, since mismatched poses are dropped.
 */
package net.mcreator.titansmod.entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "titansmod")
public final class MorphTitanHitboxes {
   /**
    * Fixed size of every part array; layout entries past this count are never placed, and parts
    * past a layout's length are deactivated.
    */
   public static final int PART_COUNT = 13;
   public static final float WITCH_MORPH_SCALE = 55.0F;
   public static final double WITCH_MORPH_TRANSLATION = 1.5D;
   /**
    * Built once when the class loads and shared by every ghast morph, so all players get the same
    * nine tentacle lengths.
    */
   private static final int[] GHAST_TENTACLE_LENGTHS = createGhastTentacleLengths();
   private static final String PROTOCOL_VERSION = "2";
   /**
    * Keyed by player UUID and filled only by MorphTypePacket.handle; an absent entry reads as the
    * empty type.
    */
   private static final Map<UUID, String> CLIENT_MORPH_TYPES = new HashMap<>();
   /**
    * Holds the walk state and latest snapshot per player; entries are dropped on logout, dimension
    * change, morph clear or when the player stops being active.
    */
   private static final Map<UUID, ServerPose> SERVER_POSES = new HashMap<>();
   /**
    * Previous and current snapshot per player, replaced by each accepted MorphPosePacket and
    * cleared when the player's type changes.
    */
   private static final Map<UUID, ClientPose> CLIENT_POSES = new HashMap<>();
   /**
    * Counts END phases of client ticks; ClientPose stores it on arrival so elapsed() can measure
    * how old a snapshot is.
    */
   private static long clientTick;
   /**
    * Both sides must report the same PROTOCOL_VERSION.
    */
   private static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(ResourceLocation.parse("titansmod:morph_hitboxes"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

   static {
      // Ids 0 and 1 are the message discriminators, and both messages only go from the server to
      // clients.
      NETWORK.registerMessage(0, MorphTypePacket.class, MorphTypePacket::encode, MorphTypePacket::decode, MorphTypePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
      NETWORK.registerMessage(1, MorphPosePacket.class, MorphPosePacket::encode, MorphPosePacket::decode, MorphPosePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
   }

   private MorphTitanHitboxes() {
   }

   public static void init() {
   }

   /**
    * Reads the "MorphType" tag from persistent data when m_5776_() is false, otherwise the synced
    * map, so a null player or an unsynced player both give the empty type.
    */
   public static String getMorphType(Player player) {
      if (player == null) {
         return "";
      } else {
         return !player.m_9236_().m_5776_() ? player.getPersistentData().m_128461_("MorphType") : CLIENT_MORPH_TYPES.getOrDefault(player.m_20148_(), "");
      }
   }

   /**
    * Empties both client maps and restarts the tick counter, so old poses cannot be blended
    * against new ticks.
    */
   public static void clearClientState() {
      CLIENT_MORPH_TYPES.clear();
      CLIENT_POSES.clear();
      clientTick = 0L;
   }

   public static boolean hasMorphType(Player player, String type) {
      return type.equals(getMorphType(player));
   }

   /**
    * Clearing the morph (empty type) drops the stored pose at once; the packet goes to every
    * tracker and to the player, and receivers drop their stored pose when the type differs.
    */
   public static void sync(ServerPlayer player, String type) {
      if (type.isEmpty()) {
         SERVER_POSES.remove(player.m_20148_());
      }

      NETWORK.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
         return player;
      }), new MorphTypePacket(player.m_20148_(), type));
   }

   /**
    * Sends the target's type before its pose, because the pose handler discards a pose whose type
    * is not already stored for that player.
    */
   @SubscribeEvent
   public static void onStartTracking(PlayerEvent.StartTracking event) {
      if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof Player target) {
         NETWORK.send(PacketDistributor.PLAYER.with(() -> viewer), new MorphTypePacket(target.m_20148_(), target.getPersistentData().m_128461_("MorphType")));
         sendPoseToViewer(target, viewer);
      }
   }

   /**
    * Brings a newly joined viewer up to date with the type and current pose of each player in the
    * m_11314_() list, again type first.
    */
   @SubscribeEvent
   public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer viewer) {
         for(ServerPlayer other : viewer.f_8924_.m_6846_().m_11314_()) {
            NETWORK.send(PacketDistributor.PLAYER.with(() -> viewer), new MorphTypePacket(other.m_20148_(), other.getPersistentData().m_128461_("MorphType")));
            sendPoseToViewer(other, viewer);
         }
      }

   }

   /**
    * Prevents a stale walk state or snapshot from being sent if the same UUID returns.
    */
   @SubscribeEvent
   public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
      SERVER_POSES.remove(event.getEntity().m_20148_());
   }

   /**
    * Removing the pose forces the next updateServerPose call to start fresh, which also sends a
    * pose packet immediately.
    */
   @SubscribeEvent
   public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
      SERVER_POSES.remove(event.getEntity().m_20148_());
   }

   /**
    * Counting only the END phase advances clientTick once per client tick.
    */
   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         ++clientTick;
      }

   }

   /**
    * Sends nothing when no snapshot has been built yet or the target has no active layout.
    */
   private static void sendPoseToViewer(Player target, ServerPlayer viewer) {
      ServerPose pose = SERVER_POSES.get(target.m_20148_());
      if (pose != null && pose.snapshot != null && isActive(target)) {
         NETWORK.send(PacketDistributor.PLAYER.with(() -> viewer), new MorphPosePacket(target.m_20148_(), pose.type, pose.snapshot));
      }
   }

   /**
    * Must be called each tick per player; it rebuilds the snapshot from live values and broadcasts
    * it on the first call for a pose and on every even f_19797_ tick.
    */
   public static void updateServerPose(ServerPlayer player) {
      UUID id = player.m_20148_();
      String type = getMorphType(player);
      if (isActive(player) && !player.m_213877_() && !player.m_5833_()) {
         ServerPose pose = SERVER_POSES.get(id);
         ResourceLocation dimension = player.m_9236_().m_46472_().m_135782_();
         // A new pose is needed when none exists, the morph type changed or the dimension key
         // differs, so walk state never carries across them.
         boolean first = pose == null || !pose.type.equals(type) || !pose.dimension.equals(dimension);
         if (first) {
            pose = new ServerPose(type, dimension, player.m_20182_());
            SERVER_POSES.put(id, pose);
         }

         Vec3 position = player.m_20182_();
         // Distance moved since the previous call, measured with m_165924_ on the offset from the
         // stored position.
         double movement = position.m_82546_(pose.position).m_165924_();
         pose.position = position;
         // Moves of more than 8 blocks in one call count as no movement; otherwise the target is
         // movement times 4 capped at 1, so 0.2 blocks gives 0.8.
         pose.walk.m_267566_(movement > 8.0D ? 0.0F : Math.min((float)movement * 4.0F, 1.0F), 0.4F);
         // Body and head yaw both take m_146908_(), so the synced snapshot carries no separate
         // head turn.
         pose.snapshot = new PoseSnapshot(player.m_146908_(), player.m_146908_(), player.m_146909_(), pose.walk.m_267756_(), pose.walk.m_267731_(), player.f_19797_, player.m_21324_(1.0F), player.m_6047_(), player.m_20159_());
         // Even ticks only, so clients get about one pose every two ticks; ClientPose.blend
         // spreads each update over that gap.
         if (first || player.f_19797_ % 2 == 0) {
            NETWORK.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
               return player;
            }), new MorphPosePacket(id, type, pose.snapshot));
         }

      } else {
         SERVER_POSES.remove(id);
      }
   }

   /**
    * Returns null when the stored snapshot belongs to a different morph type, making the callers
    * use live values.
    */
   private static PoseSnapshot getServerPose(Player player) {
      ServerPose pose = SERVER_POSES.get(player.m_20148_());
      return pose != null && pose.type.equals(getMorphType(player)) ? pose.snapshot : null;
   }

   /**
    * Same type check as getServerPose, so a pose from an earlier morph is never used.
    */
   private static ClientPose getClientPose(Player player) {
      ClientPose pose = CLIENT_POSES.get(player.m_20148_());
      return pose != null && pose.type.equals(getMorphType(player)) ? pose : null;
   }

   /**
    * Each accessor below reads the synced snapshot when one matches and otherwise uses the
    * player's own fields blended by partialTick.
    */
   public static float bodyRotation(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.m_146908_() : pose.bodyYaw;
      } else {
         ClientPose pose = getClientPose(player);
         return pose == null ? Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_) : pose.current.bodyYaw;
      }
   }

   public static float headRotation(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.m_146908_() : pose.headYaw;
      } else {
         ClientPose pose = getClientPose(player);
         return pose == null ? Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_) : pose.current.headYaw;
      }
   }

   public static float pitch(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.m_146909_() : pose.pitch;
      } else {
         ClientPose pose = getClientPose(player);
         return pose == null ? Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_()) : pose.current.pitch;
      }
   }

   /**
    * The server path uses the snapshot swing as is; the client path extrapolates it.
    */
   public static float limbSwing(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.f_267362_.m_267590_(partialTick) : pose.swing;
      } else {
         ClientPose pose = getClientPose(player);
         // Extrapolates swing by speed times elapsed ticks: swing 10, speed 0.5 and 1.5 elapsed
         // ticks give 10.75.
         return pose == null ? player.f_267362_.m_267590_(partialTick) : pose.current.swing + pose.current.speed * pose.elapsed(partialTick);
      }
   }

   public static float limbAmount(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.f_267362_.m_267711_(partialTick) : pose.speed;
      } else {
         ClientPose pose = getClientPose(player);
         return pose == null ? player.f_267362_.m_267711_(partialTick) : pose.current.speed;
      }
   }

   /**
    * On the client the snapshot age advances with elapsed(), which cannot exceed 2 ticks past the
    * last received snapshot.
    */
   public static float ageInTicks(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.f_19797_ + partialTick : pose.age;
      } else {
         ClientPose pose = getClientPose(player);
         return pose == null ? player.f_19797_ + partialTick : pose.current.age + pose.elapsed(partialTick);
      }
   }

   public static float attackTime(Player player, float partialTick) {
      if (!player.m_9236_().m_5776_()) {
         PoseSnapshot pose = getServerPose(player);
         return pose == null ? player.m_21324_(partialTick) : pose.attack;
      } else {
         ClientPose pose = getClientPose(player);
         if (pose == null) {
            return player.m_21324_(partialTick);
         } else {
            // Blends from the previous snapshot's attack value toward the current one using
            // blend(partialTick).
            float from = pose.previous.attack;
            // the attack progress wrapped around since the previous snapshot
            if (from > pose.current.attack) {
               // Shifting the start back by one keeps the blend moving forward: previous 0.9 and
               // current 0.1 make the start -0.1.
               --from;
            }

            return Mth.m_14091_(Mth.m_14179_(pose.blend(partialTick), from, pose.current.attack), 1.0F);
         }
      }
   }

   /**
    * On the client a matching ClientPose supplies its current snapshot, else the live crouch state
    * is used.
    */
   public static boolean isCrouching(Player player) {
      PoseSnapshot pose = player.m_9236_().m_5776_() ? (getClientPose(player) == null ? null : getClientPose(player).current) : getServerPose(player);
      return pose == null ? player.m_6047_() : pose.crouching;
   }

   public static boolean isRiding(Player player) {
      PoseSnapshot pose = player.m_9236_().m_5776_() ? (getClientPose(player) == null ? null : getClientPose(player).current) : getServerPose(player);
      return pose == null ? player.m_20159_() : pose.riding;
   }

   /**
    * Creates PART_COUNT parts for the player and gives them ids derived from the player's own id.
    */
   public static MorphTitanPart[] createParts(Player player) {
      MorphTitanPart[] parts = new MorphTitanPart[PART_COUNT];

      for(int i = 0; i < parts.length; ++i) {
         parts[i] = new MorphTitanPart(player, i);
      }

      assignIds(parts, player.m_19879_());
      return parts;
   }

   /**
    * Ids are the sign bit plus the low 26 bits of parentId shifted left 5, plus the index:
    * parentId 10 gives base -2147483328 and part 12 gets -2147483316; 32 slots cover the 13 parts.
    */
   public static void assignIds(MorphTitanPart[] parts, int parentId) {
      if (parts != null) {
         // negative ids derived from the parent id, 32 slots per parent
         int base = Integer.MIN_VALUE | (parentId & 67108863) << 5;

         for(int i = 0; i < parts.length; ++i) {
            parts[i].m_20234_(base + i);
         }

      }
   }

   /**
    * Picks a placement for each part: the witch and humanoid model boxes first, then ghast boxes,
    * then the generic scaled spec; with no layout or when m_6084_() is false, every part is
    * deactivated.
    */
   public static void update(Player player, MorphTitanPart[] parts) {
      String morphType = getMorphType(player);
      TitanHitboxLayouts.Spec[] specs = getLayout(morphType);
      if (specs != null && player.m_6084_()) {
         double layoutScale = getLayoutScale(morphType);
         // Uses the same body yaw as modelBox, so both placement paths rotate with the body rather
         // than the head.
         double yaw = Math.toRadians(bodyRotation(player, 0.0F));
         double sin = Math.sin(yaw);
         double cos = Math.cos(yaw);
         // At yaw 0 forward is +Z and right is +X; at yaw 90 degrees forward is -X and right is
         // +Z, so spec x 2 and z 3 move the center by (-3, y, 2).
         double forwardX = -sin;
         double forwardZ = cos;
         double rightX = cos;
         double rightZ = sin;

         for(int i = 0; i < parts.length; ++i) {
            if (i >= specs.length) {
               parts[i].deactivate();
            } else {
               TitanHitboxLayouts.Spec spec = specs[i];
               // Each placer returns false for part names it does not know, letting that part drop
               // through to the next path.
               if ((!"witch_titan".equals(morphType) || !placeWitchPart(player, parts[i], spec)) && !placeHumanoidPart(player, parts[i], spec, morphType)) {
                  if ("ghast_titan".equals(morphType)) {
                     placeGhastPart(player, parts[i], spec, i);
                  } else {
                     // Boxes shrink to 0.86 of their scaled size except for the blaze; enderman
                     // width 10 becomes 10 times 0.3 times 0.86 = 2.58.
                     double inset = getPartInset(morphType, spec.name);
                     double x = spec.x * layoutScale;
                     double y = spec.y * layoutScale;
                     // These drops are applied after scaling, so they are in blocks and do not
                     // change with layoutScale.
                     if ("slime_titan".equals(morphType)) {
                        y -= 5.0D;
                     }

                     if ("spider_titan".equals(morphType)) {
                        y -= 20.0D;
                     }

                     double z = spec.z * layoutScale;
                     double width = spec.width * layoutScale * inset;
                     double height = spec.height * layoutScale * inset;
                     double depth = spec.depth * layoutScale * inset;
                     Vec3 center = player.m_20182_().m_82520_(rightX * x + forwardX * z, y, rightZ * x + forwardZ * z);
                     // World extents of the yawed footprint: at 90 degrees width and depth swap,
                     // and at 45 degrees each becomes 0.707 times width plus depth.
                     double worldWidth = Math.abs(rightX) * width + Math.abs(forwardX) * depth;
                     double worldDepth = Math.abs(rightZ) * width + Math.abs(forwardZ) * depth;
                     parts[i].activate(spec, center, worldWidth, height, worldDepth);
                  }
               }
            }
         }

      } else {
         deactivate(parts);
      }
   }

   /**
    * Active means the player is non-null, m_6084_() is true and the current morph type has a
    * layout.
    */
   public static boolean isActive(Player player) {
      return player != null && player.m_6084_() && getActiveLayout(player) != null;
   }

   /**
    * Adds each part to the level's part map under its id; nothing happens when the level does not
    * implement TitanPartMapAccess.
    */
   public static void register(Player player, MorphTitanPart[] parts) {
      Int2ObjectMap<PartEntity<?>> map = getPartMap(player);
      if (map != null && parts != null) {
         for(MorphTitanPart part : parts) {
            map.put(part.m_19879_(), part);
         }

      }
   }

   public static void unregister(Player player, MorphTitanPart[] parts) {
      Int2ObjectMap<PartEntity<?>> map = getPartMap(player);
      if (map != null && parts != null) {
         for(MorphTitanPart part : parts) {
            // The two-argument remove only deletes an entry that still maps to this exact part,
            // leaving any other part stored under the same id.
            map.remove(part.m_19879_(), part);
         }

      }
   }

   private static Int2ObjectMap<PartEntity<?>> getPartMap(Player player) {
      return player.m_9236_() instanceof TitanPartMapAccess access ? access.titansmod$getPartEntityMap() : null;
   }

   private static void deactivate(MorphTitanPart[] parts) {
      if (parts != null) {
         for(MorphTitanPart part : parts) {
            part.deactivate();
         }

      }
   }

   private static TitanHitboxLayouts.Spec[] getActiveLayout(Player player) {
      return getLayout(getMorphType(player));
   }

   /**
    * Multiplies spec offsets and sizes in the generic path only; types not listed use 1.0.
    */
   private static double getLayoutScale(String morphType) {
      return switch(morphType) {
         case "creeper_titan" -> 0.7692307692307693D;
         case "enderman_titan" -> 0.3D;
         case "iron_golem_titan" -> 0.2D;
         case "silverfish_titan" -> 0.7142857142857143D;
         case "slime_titan" -> 0.5882352941176471D;
         case "witch_titan" -> 1.0D;
         default -> 1.0D;
      };
   }

   /**
    * Shrink factor applied to width, height and depth of generic boxes.
    */
   private static double getPartInset(String morphType, String partName) {
      return "blaze_titan".equals(morphType) ? 1.0D : 0.86D;
   }

   /**
    * Handles only the seven witch part names; any other name returns false so update places it
    * through the generic layout.
    */
   private static boolean placeWitchPart(Player player, MorphTitanPart part, TitanHitboxLayouts.Spec spec) {
      double scale = WITCH_MORPH_SCALE;
      double translation = WITCH_MORPH_TRANSLATION;
      double headPitch = Math.toRadians(pitch(player, 0.0F));
      // Head turn is the head yaw minus body yaw passed through Mth.m_14177_, because modelBox
      // already applies the body yaw.
      double headYaw = Math.toRadians(Mth.m_14177_(headRotation(player, 0.0F) - bodyRotation(player, 0.0F)));
      switch(spec.name) {
         case "arms":
            modelBox(player, part, spec, scale, translation, 0.0D, 3.0D, -1.0D, -8.0D, -2.0D, -2.0D, 8.0D, 6.0D, 2.0D, -0.75D, 0.0D, 0.0D);
            break;
         case "hat":
            modelBox(player, part, spec, scale, translation, 0.0D, 0.0D, 0.0D, -5.0D, -19.76D, -5.0D, 5.0D, -8.03125D, 5.0D, headPitch, headYaw, 0.0D);
            break;
         case "head":
            modelBox(player, part, spec, scale, translation, 0.0D, 0.0D, 0.0D, -4.0D, -10.0D, -4.0D, 4.0D, 0.0D, 4.0D, headPitch, headYaw, 0.0D);
            break;
         case "left_leg":
         case "right_leg":
            boolean left = "left_leg".equals(spec.name);
            double swing = limbSwing(player, 0.0F);
            double amount = Math.min(limbAmount(player, 0.0F), 1.0D);
            // Legs swing opposite each other through the pi phase offset, with amplitude 0.7
            // radians times the amount, capped at 1.
            double legPitch = Math.cos(swing * 0.6662D + (left ? Math.PI : 0.0D)) * 0.7D * amount;
            modelBox(player, part, spec, scale, translation, left ? 2.0D : -2.0D, 12.0D, 0.0D, -2.0D, 0.0D, -2.0D, 2.0D, 12.0D, 2.0D, legPitch, 0.0D, 0.0D);
            break;
         case "nose":
            modelBox(player, part, spec, scale, translation, 0.0D, 0.0D, 0.0D, -1.2D, -3.6D, -6.75D, 1.2D, 1.6D, -3.7D, headPitch, headYaw, 0.0D);
            break;
         case "robe":
            modelBox(player, part, spec, scale, translation, 0.0D, 0.0D, 0.0D, -4.5D, -0.5D, -3.5D, 4.5D, 20.5D, 3.5D, 0.0D, 0.0D, 0.0D);
            break;
         case "torso":
            modelBox(player, part, spec, scale, translation, 0.0D, 0.0D, 0.0D, -4.0D, 0.0D, -3.0D, 4.0D, 12.0D, 3.0D, 0.0D, 0.0D, 0.0D);
            break;
         default:
            return false;
      }

      return true;
   }

   /**
    * Covers the skeleton, drowned and zombie morphs with one humanoid rig; skeleton uses scale 50,
    * drowned 60 with 0.25 padding, zombie 40.
    */
   private static boolean placeHumanoidPart(Player player, MorphTitanPart part, TitanHitboxLayouts.Spec spec, String type) {
      boolean skeleton = "skeleton_titan".equals(type);
      boolean drowned = "drowned_titan".equals(type);
      if (!skeleton && !drowned && !"zombie_titan".equals(type)) {
         return false;
      } else {
         double scale = skeleton ? 50.0D : (drowned ? 60.0D : 40.0D);
         double translation = skeleton ? 1.501D : 1.5D;
         double padding = drowned ? 0.25D : 0.0D;
         boolean crouching = isCrouching(player);
         double age = ageInTicks(player, 0.0F);
         double swing = limbSwing(player, 0.0F);
         double amount = Math.min(limbAmount(player, 0.0F), 1.0D);
         double attack = attackTime(player, 0.0F);
         String name = spec.name;
         // "head" and "skull" share the head box, and "torso" and "ribcage" share the body box;
         // other names are matched by their "_leg" or "_arm" suffix.
         if (!name.equals("head") && !name.equals("skull")) {
            if (!name.equals("torso") && !name.equals("ribcage")) {
               if (name.endsWith("_leg")) {
                  boolean leftLeg = name.startsWith("left");
                  double radius = skeleton ? 1.0D : 2.0D;
                  double xRot = Math.cos(swing * 0.6662D + (leftLeg ? Math.PI : 0.0D)) * 1.4D * amount;
                  // While riding, the fixed xRot replaces the walking swing so both legs point the
                  // same way.
                  if (isRiding(player)) {
                     xRot = -1.4137167D;
                  }

                  // Crouching lowers the leg pivot from 12 to 12.2 and pushes it 4 units along
                  // model z.
                  modelBox(player, part, spec, scale, translation, (leftLeg ? 1.0D : -1.0D) * (skeleton ? 2.0D : 1.9D), crouching ? 12.2D : 12.0D, crouching ? 4.0D : 0.0D, -radius - padding, -padding, -radius - padding, radius + padding, 12.0D + padding, radius + padding, xRot, 0.0D, 0.0D);
               } else {
                  if (!name.endsWith("_arm")) {
                     return false;
                  }

                  boolean left = name.startsWith("left");
                  // attackSwing peaks at attack 0.5; attackRecover uses 1 - (1 - attack)^2, so
                  // attack 0.5 gives sin(0.75 pi) = 0.707.
                  double attackSwing = Math.sin(attack * Math.PI);
                  double attackRecover = Math.sin((1.0D - (1.0D - attack) * (1.0D - attack)) * Math.PI);
                  // For zombie and drowned, attack 0 gives the fixed raised angle and attack 0.5
                  // gives -1.396 + 1.2 - 0.283 = -0.479 radians; skeleton arms swing with the walk
                  // instead.
                  double xRot = skeleton ? Math.cos(swing * 0.6662D + (left ? 0.0D : Math.PI)) * amount : -1.3962634015954636D + attackSwing * 1.2D - attackRecover * 0.4D;
                  if (skeleton && !left && attack > 0.0D) {
                     // Only the skeleton's right arm gets the extra attack lift, shaped by 1 - (1
                     // - attack)^4.
                     xRot -= Math.sin((1.0D - Math.pow(1.0D - attack, 4.0D)) * Math.PI) * 1.2D;
                  }

                  if (skeleton && crouching) {
                     xRot += 0.4D;
                  }

                  // Small idle sway from age, with opposite signs per arm so they move apart.
                  xRot += (left ? -1.0D : 1.0D) * Math.sin(age * 0.067D) * 0.05D;
                  double yRot = skeleton ? 0.0D : (left ? 1.0D : -1.0D) * (0.1D - attackSwing * 0.6D);
                  // zRot magnitude stays between 0 and 0.1 radians, outward for each arm.
                  double zRot = (left ? -1.0D : 1.0D) * (Math.cos(age * 0.09D) * 0.05D + 0.05D);
                  // Non-skeleton arm boxes are offset outward, -1 to 3 on the left and -3 to 1 on
                  // the right; skeleton arms are centered at -1 to 1.
                  double minX = skeleton ? -1.0D : (left ? -1.0D : -3.0D);
                  double maxX = skeleton ? 1.0D : (left ? 3.0D : 1.0D);
                  double radius = skeleton ? 1.0D : 2.0D;
                  modelBox(player, part, spec, scale, translation, left ? 5.0D : -5.0D, crouching ? 5.2D : 2.0D, 0.0D, minX - padding, -2.0D - padding, -radius - padding, maxX + padding, 10.0D + padding, radius + padding, xRot, yRot, zRot);
               }
            } else {
               // Crouching drops the torso pivot by 3.2 units and tilts it 0.5 radians forward.
               modelBox(player, part, spec, scale, translation, 0.0D, crouching ? 3.2D : 0.0D, 0.0D, -4.0D - padding, -padding, -2.0D - padding, 4.0D + padding, 12.0D + padding, 2.0D + padding, crouching ? 0.5D : 0.0D, 0.0D, 0.0D);
            }
         } else {
            // The head box sits above its pivot from y -8 to 0; crouching lowers the pivot by 4.2
            // units.
            modelBox(player, part, spec, scale, translation, 0.0D, crouching ? 4.2D : 0.0D, 0.0D, -4.0D - padding, -8.0D - padding, -4.0D - padding, 4.0D + padding, padding, 4.0D + padding, Math.toRadians(pitch(player, 0.0F)), Math.toRadians(Mth.m_14177_(headRotation(player, 0.0F) - bodyRotation(player, 0.0F))), 0.0D);
         }

         return true;
      }
   }

   /**
    * Nine lengths, one per tentacle, each m_188503_(7) plus 8.
    */
   private static int[] createGhastTentacleLengths() {
      int[] lengths = new int[9];
      RandomSource random = RandomSource.m_216335_(1660L);

      for(int i = 0; i < lengths.length; ++i) {
         lengths[i] = random.m_188503_(7) + 8;
      }

      return lengths;
   }

   /**
    * The ghast layout must keep at most 11 entries: indexes 0 and 1 are boxes, and each later
    * index reads GHAST_TENTACLE_LENGTHS at index minus 2.
    */
   private static void placeGhastPart(Player player, MorphTitanPart part, TitanHitboxLayouts.Spec spec, int index) {
      if (index < 2) {
         // Index 0 is a 16-unit cube; index 1 is a 13 by 12 slab only 0.5 units deep on the cube's
         // -Z face, which modelBox maps to the forward side.
         modelBox(player, part, spec, 60.0D, 0.83D, 0.0D, 17.6D, 0.0D, index == 0 ? -8.0D : -6.5D, index == 0 ? -8.0D : -6.0D, -8.0D, index == 0 ? 8.0D : 6.5D, index == 0 ? 8.0D : 6.0D, index == 0 ? 8.0D : -7.5D, 0.0D, 0.0D, 0.0D);
      } else {
         int tentacle = index - 2;
         // Tentacles form a 3 by 3 grid 5 units apart, with the middle row shifted half a step:
         // tentacle 0 sits at (-3.75, -5), tentacle 4 at (-1.25, 0) and tentacle 8 at (6.25, 5).
         double x = (tentacle % 3 - tentacle / 3 % 2 * 0.5D + 0.25D - 1.0D) * 5.0D;
         double z = (tentacle / 3 - 1.0D) * 5.0D;
         // Each tentacle tilts between 0.2 and 0.6 radians over time, and adding the tentacle
         // index offsets its phase.
         modelBox(player, part, spec, 60.0D, 0.83D, x, 24.6D, z, -1.0D, 0.0D, -1.0D, 1.0D, GHAST_TENTACLE_LENGTHS[tentacle], 1.0D, 0.2D * Math.sin(ageInTicks(player, 0.0F) * 0.3D + tentacle) + 0.4D, 0.0D, 0.0D);
      }

   }

   // Rotates a model-space box, turns it into world space around the player and fits the part to its bounds.
   private static void modelBox(Player player, MorphTitanPart part, TitanHitboxLayouts.Spec spec, double scale, double translation, double px, double py, double pz, double x1, double y1, double z1, double x2, double y2, double z2, double rx, double ry, double rz) {
      // The box is turned about X by rx, then Y by ry, then Z by rz, before the pivot is added.
      double cx = Math.cos(rx);
      double sx = Math.sin(rx);
      double cy = Math.cos(ry);
      double sy = Math.sin(ry);
      double cz = Math.cos(rz);
      double sz = Math.sin(rz);
      double yaw = Math.toRadians(bodyRotation(player, 0.0F));
      double cosYaw = Math.cos(yaw);
      double sinYaw = Math.sin(yaw);
      double unit = scale / 16.0D;
      double minX = Double.POSITIVE_INFINITY;
      double minY = minX;
      double minZ = minX;
      double maxX = Double.NEGATIVE_INFINITY;
      double maxY = maxX;
      double maxZ = maxX;

      // Bits 0, 1 and 2 of the corner index choose the x, y and z bound, so the eight values visit
      // every box corner once.
      for(int corner = 0; corner < 8; ++corner) {
         double x = (corner & 1) == 0 ? x1 : x2;
         double y = (corner & 2) == 0 ? y1 : y2;
         double z = (corner & 4) == 0 ? z1 : z2;
         double ay = y * cx - z * sx;
         double az = y * sx + z * cx;
         double ax = x * cy + az * sy;
         az = -x * sy + az * cy;
         // Model units become blocks at scale/16; y is flipped and raised by translation times
         // scale, so the witch head from y -10 to 0 spans 82.5 to 116.875 blocks above the player.
         x = (ax * cz - ay * sz + px) * unit;
         y = translation * scale - (ax * sz + ay * cz + py) * unit;
         // Negating z makes model -Z, where the witch nose is, face world +Z at yaw 0, matching
         // update's forward vector.
         z = -(az + pz) * unit;
         // Rotates the offset by body yaw around the player's position, giving the same directions
         // as update's right and forward vectors.
         double wx = player.m_20185_() + x * cosYaw - z * sinYaw;
         double wy = player.m_20186_() + y;
         double wz = player.m_20189_() + x * sinYaw + z * cosYaw;
         minX = Math.min(minX, wx);
         maxX = Math.max(maxX, wx);
         minY = Math.min(minY, wy);
         maxY = Math.max(maxY, wy);
         minZ = Math.min(minZ, wz);
         maxZ = Math.max(maxZ, wz);
      }

      // The part becomes the axis-aligned box around the eight rotated corners, so rotated boxes
      // come out larger than their model size.
      part.activate(spec, new Vec3((minX + maxX) * 0.5D, (minY + maxY) * 0.5D, (minZ + maxZ) * 0.5D), maxX - minX, maxY - minY, maxZ - minZ);
   }

   /**
    * Any type not listed, including the empty type, has no layout, which makes isActive false and
    * deactivates every part.
    */
   private static TitanHitboxLayouts.Spec[] getLayout(String morphType) {
      return switch(morphType) {
         case "blaze_titan" -> TitanHitboxLayouts.BLAZE;
         case "creeper_titan" -> TitanHitboxLayouts.CREEPER;
         case "drowned_titan" -> TitanHitboxLayouts.DROWNED;
         case "enderman_titan" -> TitanHitboxLayouts.ENDERMAN;
         case "ghast_titan" -> TitanHitboxLayouts.GHAST;
         case "iron_golem_titan" -> TitanHitboxLayouts.IRON_GOLEM;
         case "silverfish_titan" -> TitanHitboxLayouts.SILVERFISH;
         case "skeleton_titan" -> TitanHitboxLayouts.SKELETON;
         case "slime_titan" -> TitanHitboxLayouts.SLIME;
         case "spider_titan" -> TitanHitboxLayouts.SPIDER;
         case "witch_titan" -> TitanHitboxLayouts.WITCH;
         case "zombie_titan" -> TitanHitboxLayouts.ZOMBIE;
         default -> null;
      };
   }

   /**
    * Carries one player's morph type; an empty type means the morph was cleared.
    */
   private record MorphTypePacket(UUID playerId, String type) {
      private static void encode(MorphTypePacket packet, FriendlyByteBuf buffer) {
         buffer.m_130077_(packet.playerId);
         // The same bound of 32 is used when writing and reading the type, so both must change
         // together.
         buffer.m_130072_(packet.type, 32);
      }

      private static MorphTypePacket decode(FriendlyByteBuf buffer) {
         return new MorphTypePacket(buffer.m_130259_(), buffer.m_130136_(32));
      }

      /**
       * The map updates run through enqueueWork; marking the packet handled happens right away.
       */
      private static void handle(MorphTypePacket packet, Supplier<NetworkEvent.Context> supplier) {
         NetworkEvent.Context context = supplier.get();
         context.enqueueWork(() -> {
            // A type change discards the stored client pose, so poses from the old morph are never
            // blended into the new one.
            if (!packet.type.equals(MorphTitanHitboxes.CLIENT_MORPH_TYPES.get(packet.playerId))) {
               MorphTitanHitboxes.CLIENT_POSES.remove(packet.playerId);
            }

            if (packet.type.isEmpty()) {
               MorphTitanHitboxes.CLIENT_MORPH_TYPES.remove(packet.playerId);
            } else {
               MorphTitanHitboxes.CLIENT_MORPH_TYPES.put(packet.playerId, packet.type);
            }

         });
         context.setPacketHandled(true);
      }
   }

   /**
    * Pairs the last two snapshots for one player with the clientTick at which the newer one
    * arrived.
    */
   private static final class ClientPose {
      private final String type;
      private final MorphTitanHitboxes.PoseSnapshot previous;
      private final MorphTitanHitboxes.PoseSnapshot current;
      private final long receivedTick;

      private ClientPose(String type, MorphTitanHitboxes.PoseSnapshot previous, MorphTitanHitboxes.PoseSnapshot current) {
         this.receivedTick = MorphTitanHitboxes.clientTick;
         this.type = type;
         this.previous = previous;
         this.current = current;
      }

      /**
       * Ticks since arrival plus partialTick, bounded to 0 and 2 by Mth.m_14036_; a snapshot
       * received at tick 100 and read at tick 101 with partialTick 0.5 gives 1.5.
       */
      private float elapsed(float partialTick) {
         return Mth.m_14036_(MorphTitanHitboxes.clientTick - this.receivedTick + partialTick, 0.0F, 2.0F);
      }

      /**
       * Reaches 1 after two ticks, the usual gap between pose packets; 1.5 elapsed ticks give
       * 0.75.
       */
      private float blend(float partialTick) {
         return Math.min(this.elapsed(partialTick) * 0.5F, 1.0F);
      }
   }

   /**
    * The walk state persists across calls so its speed eases toward each new target instead of
    * jumping.
    */
   private static final class ServerPose {
      private final String type;
      private final ResourceLocation dimension;
      private final WalkAnimationState walk = new WalkAnimationState();
      private Vec3 position;
      private MorphTitanHitboxes.PoseSnapshot snapshot;

      private ServerPose(String type, ResourceLocation dimension, Vec3 position) {
         this.type = type;
         this.dimension = dimension;
         this.position = position;
      }
   }

   /**
    * Sends the type with the pose so receivers can reject poses that do not match the player's
    * stored type.
    */
   private record MorphPosePacket(UUID playerId, String type, MorphTitanHitboxes.PoseSnapshot pose) {
      private static void encode(MorphPosePacket packet, FriendlyByteBuf buffer) {
         buffer.m_130077_(packet.playerId);
         buffer.m_130072_(packet.type, 32);
         PoseSnapshot pose = packet.pose;
         buffer.writeFloat(pose.bodyYaw);
         buffer.writeFloat(pose.headYaw);
         buffer.writeFloat(pose.pitch);
         buffer.writeFloat(pose.swing);
         buffer.writeFloat(pose.speed);
         buffer.writeFloat(pose.age);
         buffer.writeFloat(pose.attack);
         buffer.writeBoolean(pose.crouching);
         buffer.writeBoolean(pose.riding);
      }

      private static MorphPosePacket decode(FriendlyByteBuf buffer) {
         // Reads the seven floats and two booleans in the same order encode writes them.
         return new MorphPosePacket(buffer.m_130259_(), buffer.m_130136_(32), new PoseSnapshot(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean()));
      }

      /**
       * Accepted only when the stored type for that player equals the packet type; otherwise the
       * pose is ignored.
       */
      private static void handle(MorphPosePacket packet, Supplier<NetworkEvent.Context> supplier) {
         NetworkEvent.Context context = supplier.get();
         context.enqueueWork(() -> {
            if (packet.type.equals(MorphTitanHitboxes.CLIENT_MORPH_TYPES.get(packet.playerId))) {
               ClientPose previous = MorphTitanHitboxes.CLIENT_POSES.get(packet.playerId);
               // The first pose for a type uses itself as the previous snapshot, so blending
               // starts with no jump.
               PoseSnapshot from = previous != null && previous.type.equals(packet.type) ? previous.current : packet.pose;
               MorphTitanHitboxes.CLIENT_POSES.put(packet.playerId, new ClientPose(packet.type, from, packet.pose));
            }
         });
         context.setPacketHandled(true);
      }
   }

   /**
    * All values are taken at tick time; on the client only swing, age and attack are advanced
    * between packets.
    */
   private record PoseSnapshot(float bodyYaw, float headYaw, float pitch, float swing, float speed, float age, float attack, boolean crouching, boolean riding) {
   }
}
