/*
 * A large hostile mob whose body is backed by an array of DrownedTitanPart hitboxes, built and
 * repositioned through TitanHitboxLayouts with the DROWNED layout, and which fights with four area
 * attacks. The constructor reserves a block of ids for the body and its parts, and m_8119_ moves
 * the parts after each super call. When m_5776_() is false, m_8024_ calls m_6074_ on nearby mobs
 * that are not exempt and counts down four cooldowns. It then advances any whirlpool or trident
 * rain in progress, and picks a new attack only when neither is running. Tidal wave and curse act
 * at once, while trident rain and whirlpool span many calls through tick counters.
 */
package net.mcreator.titansmod.entity;

import java.util.List;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class DrownedTitanEntity extends Monster {

    /**
     * Stays null while super(type, world) runs, because Java assigns it only after the super
     * constructor returns; getParts guards against this.
     */
    private final DrownedTitanPart[] titanParts;

    /**
     * Each cooldown is set to its constant when its attack starts and drops by one per m_8024_
     * call; an attack can start only once its cooldown is at or below zero.
     */
    private int tidalWaveCooldown = 0;
    private static final int TIDAL_WAVE_COOLDOWN = 300;
    private int tridentRainCooldown = 0;
    private static final int TRIDENT_RAIN_COOLDOWN = 350;
    private int whirlpoolCooldown = 0;
    private static final int WHIRLPOOL_COOLDOWN = 400;
    private int curseCooldown = 0;
    private static final int CURSE_COOLDOWN = 320;

    /**
     * True from startWhirlpool until the burst on whirlpoolTick 61; while true, no new attack is
     * chosen.
     */
    private boolean isWhirlpooling = false;
    private int whirlpoolTick = 0;
    private static final int WHIRLPOOL_PULL_DURATION = 60;

    private int tridentRainTick = 0;
    /**
     * Nonzero while a trident rain runs, and reset to zero when tridentRainTick reaches it;
     * m_8024_ treats zero as "no rain running".
     */
    private int totalTridentRainTicks = 0;

    public DrownedTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.DROWNED_TITAN.get(), world);
    }

    public DrownedTitanEntity(EntityType<DrownedTitanEntity> type, Level world) {
        super(type, world);
        this.titanParts = TitanHitboxLayouts.create(DrownedTitanPart[]::new,
                (name, damageMultiplier) -> new DrownedTitanPart(this, name, damageMultiplier),
                TitanHitboxLayouts.DROWNED);
        // Reserves titanParts.length + 1 consecutive ids from the shared counter: if it held 100
        // and there are 5 parts, getAndAdd returns 100, the body gets 101 and 102 to 106 remain
        // for the parts. It must run after titanParts is assigned, since the override passes the
        // id on to assignIds.
        this.m_20234_(f_19843_.getAndAdd(titanParts.length + 1) + 1);
        this.f_19811_ = true;
        m_274367_(0.6f);
        this.f_21364_ = 1900;
        this.m_21557_(false);
        m_21530_();
        m_6210_();
    }

    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        // Called after super so the parts are numbered from the id the body just took; every later
        // id change is passed on to the parts.
        TitanHitboxLayouts.assignIds(titanParts, id);
    }

    @Override
    public boolean isMultipartEntity() { return true; }

    @Override
    public DrownedTitanPart[] getParts() {
        // Returns an empty array rather than null for calls made before the constructor has
        // assigned the parts.
        return titanParts == null ? new DrownedTitanPart[0] : titanParts;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after super so the parts follow the body's position for this call.
        TitanHitboxLayouts.update(this, titanParts, TitanHitboxLayouts.DROWNED);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
            @Override protected double m_6639_(LivingEntity entity) {
                // Reach grows with the square of this mob's m_20205_ value plus the target's own
                // value; for example, 9 and 0.6 give 81 + 0.6 = 81.6.
                return f_25540_.m_20205_() * f_25540_.m_20205_() + entity.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, false, false));
        // Selects other mobs whose m_7755_ text contains "Titan" (case-sensitive), so titans turn
        // on each other but never on themselves.
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, false, false,
                        entity -> {
                            boolean isTitan = entity.m_7755_().getString().contains("Titan");
                            boolean isSelf = (entity == this);
                            return isTitan && !isSelf;
                        })
        );
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        if (!m_9236_().m_5776_()) {
            // The box is m_20191_() grown by 20 on every side; it is rebuilt on each call.
            AABB killBox = m_20191_().m_82400_(20.0);
            List<LivingEntity> nearbyMobs = TitanHitboxHelper.getLivingEntities(m_9236_(), killBox);
            for (LivingEntity mob : nearbyMobs) {
                // Players, this mob, anything whose name text contains "Titan" and any Drowned are
                // spared; every other living entity in the box gets m_6074_ on each call.
                if (!(mob instanceof Player) && mob != this && !mob.m_7755_().getString().contains("Titan") && !(mob instanceof Drowned)) {
                    mob.m_6074_();
                }
            }

            // Cooldowns drop before the choice below, so an attack can start on the same call that
            // its counter reaches zero.
            if (tidalWaveCooldown > 0) { tidalWaveCooldown--; }
            if (tridentRainCooldown > 0) { tridentRainCooldown--; }
            if (whirlpoolCooldown > 0) { whirlpoolCooldown--; }
            if (curseCooldown > 0) { curseCooldown--; }

            // Running attacks advance before a new one is chosen; the check below then skips
            // choosing while either is still active.
            if (isWhirlpooling) { handleWhirlpool(); }
            if (totalTridentRainTicks > 0) { handleTridentRain(); }

            LivingEntity target = m_5448_();
            if (target != null && !isWhirlpooling && totalTridentRainTicks == 0) {
                double distToTarget = this.m_20280_(target);
                // With 2% chance an attack is drawn uniformly from four; if that one is cooling
                // down, nothing starts this call and the distance rules are not tried.
                if (f_19796_.m_188501_() < 0.02) {
                    int attackChoice = f_19796_.m_188503_(4);
                    if (attackChoice == 0 && tidalWaveCooldown <= 0) { startTidalWave(); }
                    else if (attackChoice == 1 && tridentRainCooldown <= 0) { startTridentRain(); }
                    else if (attackChoice == 2 && whirlpoolCooldown <= 0) { startWhirlpool(); }
                    else if (attackChoice == 3 && curseCooldown <= 0) { startCurseOfTheDeep(); }
                } else if (distToTarget > 400.0 && tridentRainCooldown <= 0) { startTridentRain(); }
                else if (distToTarget < 900.0 && whirlpoolCooldown <= 0) { startWhirlpool(); }
                else if (distToTarget < 625.0 && tidalWaveCooldown <= 0) { startTidalWave(); }
                else if (distToTarget < 625.0 && curseCooldown <= 0) { startCurseOfTheDeep(); }
            }
        }
    }

    // ═══════════════════════════════════════════════════════
    // TIDAL WAVE - Expanding ring of force from ground
    // ═══════════════════════════════════════════════════════
    private void startTidalWave() {
        if (this.m_9236_().m_5776_()) return;
        tidalWaveCooldown = TIDAL_WAVE_COOLDOWN;
        this.m_5496_(SoundEvents.f_11884_, 3.0F, 0.5F);
        // The cast relies on m_9236_() being a ServerLevel whenever m_5776_() is false, which the
        // return above ensures.
        performTidalWave((ServerLevel) this.m_9236_());
    }

    private void performTidalWave(ServerLevel level) {
        BlockPos center = this.m_20183_();
        // Thirteen rings at radius 3, 6 and so on up to 39, each with 36 points 10 degrees apart,
        // giving 468 points with three particle bursts each.
        for (int radius = 3; radius <= 40; radius += 3) {
            for (int angle = 0; angle < 360; angle += 10) {
                double radians = Math.toRadians(angle);
                double x = center.m_123341_() + radius * Math.cos(radians);
                double z = center.m_123343_() + radius * Math.sin(radians);
                double y = center.m_123342_() + 1;
                level.m_8767_(ParticleTypes.f_123769_, x, y, z, 5, 0.3, 0.1, 0.3, 0.1);
                level.m_8767_(ParticleTypes.f_123774_, x, y, z, 3, 0.2, 0.2, 0.2, 0.05);
                level.m_8767_(ParticleTypes.f_123803_, x, y + 1, z, 4, 0.2, 0.2, 0.2, 0.0);
            }
        }

        level.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0F, 0.4F);
        level.m_5594_(null, center, SoundEvents.f_12643_, SoundSource.HOSTILE, 4.0F, 0.6F);

        // The box reaches 40 blocks out horizontally but only 5 up and down, so players far above
        // or below are skipped.
        AABB waveBox = new AABB(center).m_82377_(40, 5, 40);
        List<Player> nearbyPlayers = level.m_45976_(Player.class, waveBox);
        for (Player player : nearbyPlayers) {
            double dist = this.m_20270_(player);
            // The box is square, so this distance check cuts off its corners and leaves a circle
            // of radius 40.
            if (dist <= 40) {
                // Falls linearly with distance: 2.0 at 0, 1.25 at 20 and 0.5 at 40. The extra 1.2
                // below gives horizontal speeds from 3.2 down to 1.7.
                double knockbackStrength = 1.5 * (1.0 - dist / 40.0) + 0.5;
                Vec3 direction = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                // Overwrites the player's motion rather than adding to it; the vertical part is
                // always 1.6, and only the x and z of the direction are used.
                player.m_20334_(
                        direction.f_82479_ * (knockbackStrength + 1.2),
                        1.6,
                        direction.f_82481_ * (knockbackStrength + 1.2)
                );
                player.m_6469_(level.m_269111_().m_269333_(this), 20f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                level.m_8767_(ParticleTypes.f_123769_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        20, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }

    // ═══════════════════════════════════════════════════════
    // TRIDENT RAIN - 8-Directional Fan
    // ═══════════════════════════════════════════════════════

    private void startTridentRain() {
        if (this.m_9236_().m_5776_()) return;
        // The rain lasts 180 calls of handleTridentRain and fires a salvo every 12th, so 15
        // salvos, the last on call 180.
        totalTridentRainTicks = 180;
        tridentRainTick = 0;
        tridentRainCooldown = TRIDENT_RAIN_COOLDOWN;
        this.m_5496_(SoundEvents.f_12520_, 3.0F, 0.6F);
    }

    private void handleTridentRain() {
        if (this.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) this.m_9236_();
        tridentRainTick++;

        // Counted after the increment, so the first salvo comes on call 12, not call 0.
        if (tridentRainTick % 12 == 0) {
            fireTridentSalvo(level);
        }

        // The reset follows the salvo check, so the final call still fires before the rain ends
        // and selection resumes.
        if (tridentRainTick >= totalTridentRainTicks) {
            totalTridentRainTicks = 0;
            tridentRainTick = 0;
        }
    }

    private void fireTridentSalvo(ServerLevel level) {
        LivingEntity target = m_5448_();
        RandomSource random = f_19796_;
        
        // Tridents start halfway up the body's m_20206_ height.
        Vec3 spawnPos = this.m_20182_().m_82520_(0, this.m_20206_() * 0.5, 0);

        // Fire tridents in all 8 directions (N, E, S, W, NE, NW, SE, SW)
        Vec3[] cardinalDirs = {
            new Vec3( 0, 0.15, 1).m_82541_(),  // South
            new Vec3( 0, 0.15, -1).m_82541_(), // North
            new Vec3( 1, 0.15, 0).m_82541_(),  // East
            new Vec3(-1, 0.15, 0).m_82541_(),  // West
            new Vec3( 1, 0.15, 1).m_82541_(),  // SE
            new Vec3(-1, 0.15, 1).m_82541_(),  // SW
            new Vec3( 1, 0.15, -1).m_82541_(), // NE
            new Vec3(-1, 0.15, -1).m_82541_()  // NW
        };

        for (Vec3 dir : cardinalDirs) {
            // Each of the eight directions has a small upward tilt of 0.15 before normalising, and
            // all are thrown at speed 2.2 regardless of the target.
            spawnTitanTrident(level, spawnPos, dir, 2.2);
        }

        // Add a few spread-sprayed tridents toward the target
        if (target != null) {
            Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
            Vec3 toTarget = targetPos.m_82546_(spawnPos).m_82541_();
            for (int i = 0; i < 5; i++) {
                // Each axis is nudged by up to ±0.09 before renormalising, so the five aimed
                // tridents scatter slightly around the line to the target.
                double spreadX = (random.m_188500_() - 0.5) * 0.18;
                double spreadY = (random.m_188500_() - 0.5) * 0.18;
                double spreadZ = (random.m_188500_() - 0.5) * 0.18;
                Vec3 finalDir = toTarget.m_82520_(spreadX, spreadY, spreadZ).m_82541_();
                spawnTitanTrident(level, spawnPos, finalDir, 2.8);
            }
        }

        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12520_, SoundSource.HOSTILE, 2.0F, 0.7F);
        level.m_8767_(ParticleTypes.f_123769_,
                spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                30, 0.5, 0.5, 0.5, 0.1);
        level.m_8767_(ParticleTypes.f_123774_,
                spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                15, 0.3, 0.3, 0.3, 0.05);
    }

    private void spawnTitanTrident(ServerLevel level, Vec3 spawnPos, Vec3 direction, double speed) {
        // Built with this titan as owner, then placed at spawnPos, which replaces the position the
        // constructor gave it.
        ThrownTrident trident = new ThrownTrident(level, this, new ItemStack(Items.f_42713_));
        trident.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        trident.m_5602_(this);
        trident.m_20334_(
                direction.f_82479_ * speed,
                direction.f_82480_ * speed,
                direction.f_82481_ * speed
        );
        trident.f_19812_ = true;
        // Persistent tags mark the trident as a titan trident and record this entity's m_19879_
        // value, so other code can link hits back to the thrower.
        trident.getPersistentData().m_128379_("titansmod:titan_trident", true);
        trident.getPersistentData().m_128405_("titansmod:titan_id", this.m_19879_());
        level.m_7967_(trident);
    }

    // ═══════════════════════════════════════════════════════
    // WHIRLPOOL - Pull players in then burst with force
    // ═══════════════════════════════════════════════════════

    private void startWhirlpool() {
        if (this.m_9236_().m_5776_()) return;
        isWhirlpooling = true;
        whirlpoolTick = 0;
        // The cooldown starts at the beginning, so its 400 count includes the 61 calls of the
        // whirlpool itself.
        whirlpoolCooldown = WHIRLPOOL_COOLDOWN;
        this.m_5496_(SoundEvents.f_12650_, 3.0F, 0.5F);
    }

    private void handleWhirlpool() {
        if (this.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) this.m_9236_();
        whirlpoolTick++;

        // Calls 1 to 60 pull, call 61 bursts, and the burst also clears the state so that m_8024_
        // can choose again.
        if (whirlpoolTick <= WHIRLPOOL_PULL_DURATION) {
            // Pull phase - suck players in
            AABB pullBox = new AABB(this.m_20183_()).m_82377_(30, 10, 30);
            List<Player> players = level.m_45976_(Player.class, pullBox);
            for (Player player : players) {
                Vec3 dirToTitan = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                double pullStrength = 0.25;
                // The pull adds 0.25 toward the titan and 0.05 upward on each call, on top of the
                // current motion, so it builds up over the 60 calls.
                player.m_20256_(player.m_20184_().m_82520_(
                        dirToTitan.f_82479_ * pullStrength,
                        0.05,
                        dirToTitan.f_82481_ * pullStrength
                ));
                // Marked so the motion is sent: a player's client moves it.
                player.f_19864_ = true;

                if (whirlpoolTick % 5 == 0) {
                    level.m_8767_(ParticleTypes.f_123774_,
                            player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                            8, 0.3, 0.3, 0.3, 0.1);
                    level.m_8767_(ParticleTypes.f_123769_,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            5, 0.5, 0.1, 0.5, 0.05);
                }
            }

            // Sounds fire on calls 20, 40 and 60 only.
            if (whirlpoolTick % 20 == 0) {
                level.m_5594_(null, this.m_20183_(), SoundEvents.f_12643_, SoundSource.HOSTILE, 3.0F, 0.7F);
            }

            // Swirling particles around the titan
            if (whirlpoolTick % 3 == 0) {
                for (int angle = 0; angle < 360; angle += 30) {
                    // Each pass turns the ring by 6 degrees per call, and its radius grows from
                    // 8.3 on call 3 to 14 on call 60, drawn as 12 points every third call.
                    double radians = Math.toRadians(angle + whirlpoolTick * 6);
                    double r = 8.0 + whirlpoolTick / 10.0;
                    double x = this.m_20185_() + r * Math.cos(radians);
                    double z = this.m_20189_() + r * Math.sin(radians);
                    level.m_8767_(ParticleTypes.f_123774_,
                            x, this.m_20186_() + 2, z,
                            3, 0.2, 0.5, 0.2, 0.1);
                }
            }

        } else if (whirlpoolTick == WHIRLPOOL_PULL_DURATION + 1) {
            // Burst phase - massive outward explosion
            AABB blastBox = new AABB(this.m_20183_()).m_82377_(15, 8, 15);
            List<Player> players = level.m_45976_(Player.class, blastBox);
            for (Player player : players) {
                Vec3 dirFromTitan = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                double blastStrength = 2.5;
                // Like the tidal wave, this replaces the player's motion, with a fixed vertical
                // part of 1.2.
                player.m_20334_(
                        dirFromTitan.f_82479_ * blastStrength,
                        1.2,
                        dirFromTitan.f_82481_ * blastStrength
                );
                player.m_6469_(level.m_269111_().m_269333_(this), 30f);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            }

            level.m_8767_(ParticleTypes.f_123769_,
                    this.m_20185_(), this.m_20186_() + 2, this.m_20189_(),
                    200, 8.0, 2.0, 8.0, 0.3);
            level.m_8767_(ParticleTypes.f_123774_,
                    this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                    100, 6.0, 1.0, 6.0, 0.2);
            level.m_8767_(ParticleTypes.f_123813_,
                    this.m_20185_(), this.m_20186_() + 2, this.m_20189_(),
                    10, 3.0, 1.0, 3.0, 0);

            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, 0.5F);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11884_, SoundSource.HOSTILE, 3.0F, 0.6F);

            // Clearing the flag here stops handleWhirlpool from being called again; the cooldown
            // set at the start keeps on counting.
            isWhirlpooling = false;
            whirlpoolTick = 0;
        }
    }

    // ═══════════════════════════════════════════════════════
    // CURSE OF THE DEEP - Applies debuffs to nearby players
    // ═══════════════════════════════════════════════════════

    private void startCurseOfTheDeep() {
        if (this.m_9236_().m_5776_()) return;
        curseCooldown = CURSE_COOLDOWN;
        this.m_5496_(SoundEvents.f_11880_, 4.0F, 1.0F);
        performCurseOfTheDeep((ServerLevel) this.m_9236_());
    }

    private void performCurseOfTheDeep(ServerLevel level) {
        // Apply debuffs to nearby players
        AABB curseBox = new AABB(this.m_20183_()).m_82377_(25, 10, 25);
        List<Player> players = level.m_45976_(Player.class, curseBox);
        for (Player player : players) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 160, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 2));
            
            level.m_8767_(ParticleTypes.f_123765_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.05);
            level.m_8767_(ParticleTypes.f_123774_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    20, 0.4, 0.8, 0.4, 0.05);
        }

        // Env particles
        for (int angle = 0; angle < 360; angle += 15) {
            double radians = Math.toRadians(angle);
            double x = this.m_20185_() + 5.0 * Math.cos(radians);
            double z = this.m_20189_() + 5.0 * Math.sin(radians);
            level.m_8767_(ParticleTypes.f_123765_,
                    x, this.m_20186_() + 3, z,
                    5, 0.2, 0.5, 0.2, 0.02);
            level.m_8767_(ParticleTypes.f_123803_,
                    x, this.m_20186_() + 4, z,
                    3, 0.1, 0.3, 0.1, 0.0);
        }

        level.m_5594_(null, this.m_20183_(), SoundEvents.f_12648_, SoundSource.HOSTILE, 3.0F, 0.5F);
    }

    // ═══════════════════════════════════════════════════════
    // ATTRIBUTES & TAGS
    // ═══════════════════════════════════════════════════════

    @Override
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public double m_6049_() { return -0.35D; }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // One damage type and any source that TitanCombatOwnership ties to this titan are refused
        // before super is called; the rest go through unchanged.
        if (damagesource.m_276093_(DamageTypes.f_268722_)) return false;
        // Ignore damage from this titan's own attacks
        if (TitanCombatOwnership.isOwnAttack(this, damagesource)) return false;
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public boolean m_6094_() { return false; }

    /**
     * Left empty, so whatever the super method does with the given entity does not happen here.
     */
    @Override
    protected void m_7324_(Entity entityIn) {}

    @Override
    protected void m_6138_() {}

    @Override
    public SoundEvent m_7515_() {
        // Each of the three sounds is looked up by its location in the Forge registry on every
        // call.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.ambient"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.drowned.death"));
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The dimensions from super are scaled by 15 for every pose.
        return super.m_6972_(pose).m_20388_(15f);
    }

    public static void init() {}

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // After the normal drops, exactly one DROWNED_SHIELD always drops one block above the
        // body's position.
        super.m_7472_(source, looting, recentlyHit);
        ItemStack shield = new ItemStack(TitansmodModItems.DROWNED_SHIELD.get(), 1);
        ItemEntity shieldEntity = new ItemEntity(
            this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), shield);
        // These four calls set flags on the dropped item before it is added to the level.
        shieldEntity.m_32060_(); shieldEntity.m_146915_(true); shieldEntity.m_32064_(); shieldEntity.m_20331_(true);
        this.m_9236_().m_7967_(shieldEntity);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the base Mob attributes and overrides six values; this builder is meant to be
        // used when the entity type's attributes are registered.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 23000);
        builder = builder.m_22268_(Attributes.f_22284_, 25);
        builder = builder.m_22268_(Attributes.f_22281_, 30);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        builder = builder.m_22268_(Attributes.f_22278_, 1);
        return builder;
    }
}
