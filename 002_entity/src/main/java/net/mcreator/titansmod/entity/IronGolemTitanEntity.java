package net.mcreator.titansmod.entity;

import java.util.List;
import java.util.Random;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A titan that hunts other Titan-named entities, removes lesser mobs around itself every tick,
 * keeps an escort of iron golems topped up, and switches between two cooldown-gated attacks: a
 * charge and a three-phase ground shatter. All counters are in ticks, and at 20 ticks per second
 * 1200 is one minute.
 */
public class IronGolemTitanEntity extends PathfinderMob {
    private int chargeCooldown = 0;
    private boolean isCharging = false;
    /**
     * Set when a charge begins, and the countdown pauses while charging, so the next charge waits
     * 1200 ticks after the previous one ends.
     */
    private static final int CHARGE_COOLDOWN_TICKS = 1200; 

    // Minion spawning
    private int minionSpawnCooldown = 0;
    private static final int MINION_SPAWN_TICKS = 300; // 15 seconds

    // Ground Shatter
    private int groundShatterCooldown = 0;
    /**
     * Phase 0 arms the shatter, phase 1 pulls entities in, and phase 2 schedules the explosions
     * and lightning and then ends it. While this flag is set, m_6469_ rejects all damage.
     */
    private boolean isGroundShatterActive = false;
    private int groundShatterPhase = 0;
    private static final int GROUND_SHATTER_COOLDOWN_TICKS = 2400; // 2 minutes
    private static final int GROUND_SHATTER_CHARGE_TICKS = 100;
    private static final int GROUND_SHATTER_PULL_TICKS = 100;
    /**
     * Applied on every side of the bounding box, so the pull area is the box plus 80 blocks in
     * each direction.
     */
    private static final int GROUND_SHATTER_RANGE = 80;

    public IronGolemTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.IRON_GOLEM_TITAN.get(), world);
    }

    public IronGolemTitanEntity(EntityType<IronGolemTitanEntity> type, Level world) {
        super(type, world);
        m_274367_(3.0F);
        f_21364_ = 2000;
        m_21557_(false);
        m_21530_();
        m_6210_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Picks only entities whose m_7755_() text contains "Titan", and never this one.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 100, false, false,
                entity -> {
                    boolean isTitan = entity.m_7755_().getString().contains("Titan");
                    boolean isSelf = entity == this;
                    return isTitan && !isSelf;
                }
        ));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // Reach is this mob's m_20205_() squared, plus the target's m_20205_(), plus 10. A
                // width of 6 against a target of width 1 gives 36 + 1 + 10 = 47.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_() + 10.0F;
            }
        });
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        // Everything below runs only when m_5776_() is false.
        if (!m_9236_().m_5776_()) {
            // Kill nearby mobs, sparing players, Titans, iron golems and villagers
            AABB killBox = m_20191_().m_82400_(20.0);
            List<LivingEntity> nearbyMobs = m_9236_().m_45976_(LivingEntity.class, killBox);
            for (LivingEntity mob : nearbyMobs) {
                if (!(mob instanceof Player) && mob != this && !mob.m_7755_().getString().contains("Titan")
                        && !(mob instanceof IronGolem) && !(mob instanceof Villager)) {
                    mob.m_6074_();
                }
            }

            // Minion Spawning
            if (minionSpawnCooldown > 0) {
                minionSpawnCooldown--;
            } else {
                // The cooldown reset below sits outside the size check, so this check runs at most
                // once per MINION_SPAWN_TICKS whether or not any golems spawn. With 9 golems
                // nearby three more are added, so the count can reach 12.
                AABB searchBox = m_20191_().m_82400_(100.0);
                List<IronGolem> nearbyGolems = m_9236_().m_45976_(IronGolem.class, searchBox);
                if (nearbyGolems.size() < 10) {
                    if (m_9236_() instanceof ServerLevel serverLevel) {
                        for (int i = 0; i < 3; i++) {
                            IronGolem minion = EntityType.f_20460_.m_20615_(serverLevel);
                            if (minion != null) {
                                Random random = new Random();
                                // Offsets fall in [-10, 10) on each horizontal axis. The minion
                                // takes this titan's Y and rotation.
                                double spawnX = this.m_20185_() + (random.nextDouble() - 0.5) * 20;
                                double spawnZ = this.m_20189_() + (random.nextDouble() - 0.5) * 20;
                                BlockPos spawnPos = new BlockPos((int) spawnX, (int) this.m_20186_(), (int) spawnZ);
                                minion.m_20035_(spawnPos, this.m_146908_(), this.m_146909_());
                                serverLevel.m_7967_(minion);
                            }
                        }
                    }
                }
                minionSpawnCooldown = MINION_SPAWN_TICKS;
            }

            // Custom Charge & Ground Shatter ---
            LivingEntity target = this.m_5448_();

            // Charge logic is skipped entirely during a ground shatter, so a charge can neither
            // start nor end mid-shatter.
            if (!this.isGroundShatterActive) {
                if (this.chargeCooldown > 0 && !this.isCharging) {
                    this.chargeCooldown--;
                } else if (!this.isCharging && target != null && this.m_20270_(target) > 20.0 && this.m_20270_(target) < 100.0) {
                    this.isCharging = true;
                    this.m_146915_(true);
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 3, false, false));
                    // The cooldown is set at the start of the charge. It only starts counting down
                    // once the charge ends.
                    this.chargeCooldown = CHARGE_COOLDOWN_TICKS;
                }

                if (this.isCharging) {
                    if (target != null) {
                        // MANUALLY ACTIVATE PATHFINDING LOGIC
                        this.m_21573_().m_5624_(target, 3.0);
                        
                        // CHARGING LOGIC (Collision check)
                        if (this.m_20191_().m_82381_(target.m_20191_())) {
                            this.m_146915_(false);
                            this.isCharging = false;
                            this.m_21195_(MobEffects.f_19596_);

                            // Knockback follows the horizontal unit vector toward the target,
                            // scaled by launchPower. For dX=3 and dZ=4, horizontalDistance is 5
                            // and the added motion is (12, 10, 16).
                            double dX = target.m_20185_() - this.m_20185_();
                            double dZ = target.m_20189_() - this.m_20189_();
                            double horizontalDistance = Math.sqrt(dX * dX + dZ * dZ);
                            double launchPower = 20.0;

                            m_9236_().m_254849_(this, target.m_20185_(), target.m_20186_(), target.m_20189_(), 50.0f, Level.ExplosionInteraction.TNT);
                            target.m_20256_(target.m_20184_().m_82520_(dX / horizontalDistance * launchPower, 10.0, dZ / horizontalDistance * launchPower));
                            target.m_6469_(this.m_269291_().m_269333_(this), 500f);
                        }
                    } else {
                        // Losing the target mid-charge ends the charge and removes the effect. The
                        // cooldown set at charge start stays in place.
                        this.isCharging = false;
                        this.m_146915_(false);
                        this.m_21195_(MobEffects.f_19596_);
                    }
                }
            }

            // A shatter can be armed only while not charging, and its cooldown also pauses during
            // a charge. Once the cooldown reaches 0, each tick with a target has a 20% chance to
            // start one.
            if (!this.isCharging) {
                if (this.groundShatterCooldown > 0) {
                    this.groundShatterCooldown--;
                } else {
                    if (Math.random() < 0.2 && !this.isGroundShatterActive && target != null) {
                        this.isGroundShatterActive = true;
                        this.groundShatterPhase = 0;
                    }
                }
            }

            if (this.isGroundShatterActive) {
                // Stop navigating so he stays in place while shattering.
                this.m_21573_().m_26573_(); 

                if (this.groundShatterPhase == 0) {
                    this.m_146915_(true);
                    this.groundShatterPhase++;
                    // Queued work changes the phase only if the shatter is still active when it
                    // runs.
                    TitansmodMod.queueServerWork(GROUND_SHATTER_CHARGE_TICKS, () -> {
                        if (this.isGroundShatterActive) {
                            this.groundShatterPhase = 1;
                        }
                    });
                } else if (this.groundShatterPhase == 1) {
                    AABB pullBox = m_20191_().m_82400_(GROUND_SHATTER_RANGE);
                    List<LivingEntity> entitiesToPull = m_9236_().m_45976_(LivingEntity.class, pullBox);
                    for (LivingEntity entity : entitiesToPull) {
                        // Players, iron golems (including the minions) and other golem titans are
                        // never pulled.
                        if (!(entity instanceof Player) && !(entity instanceof IronGolem) && !(entity instanceof IronGolemTitanEntity)) {
                            if (entity.m_6084_()) {
                                double distance = entity.m_20270_(this);
                                // Entities within 2 are neither pulled nor damaged.
                                if (distance > 2.0) {
                                    double dx = this.m_20185_() - entity.m_20185_();
                                    double dy = this.m_20186_() - entity.m_20186_();
                                    double dz = this.m_20189_() - entity.m_20189_();
                                    double speed = 0.5 / distance;
                                    entity.m_20256_(entity.m_20184_().m_82520_(dx * speed, dy * speed, dz * speed));
                                    entity.m_6469_(this.m_269291_().m_269425_(), 10.0f);
                                    m_9236_().m_7106_(ParticleTypes.f_123797_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0.1, 0.1, 0.1);
                                }
                            }
                        }
                    }
                    this.groundShatterPhase++;
                    TitansmodMod.queueServerWork(GROUND_SHATTER_PULL_TICKS, () -> {
                        if (this.isGroundShatterActive) {
                            this.groundShatterPhase = 2;
                        }
                    });
                } else if (this.groundShatterPhase == 2) {
                    this.m_146915_(false);
                    // This schedules 20 explosions at 5-tick steps, from tick 0 to tick 95. Each
                    // uses a random radius of 10 to 39 around wherever the titan stands when it
                    // fires.
                    for (int i = 0; i < 20; i++) {
                        TitansmodMod.queueServerWork(i * 5, () -> {
                            if (m_9236_() instanceof ServerLevel serverLevel) {
                                double radius = 10 + new Random().nextInt(30);
                                double angle = new Random().nextDouble() * Math.PI * 2;
                                double pX = this.m_20185_() + radius * Math.cos(angle);
                                double pZ = this.m_20189_() + radius * Math.sin(angle);
                                serverLevel.m_254849_(this, pX, this.m_20186_(), pZ, 10.0f, Level.ExplosionInteraction.TNT);
                                // Each explosion gets a 50-block column of particles above it.
                                for (int j = 0; j < 50; j++) {
                                    serverLevel.m_8767_(ParticleTypes.f_175825_, pX, this.m_20186_() + j, pZ, 1, 0, 0, 0, 0);
                                }
                            }
                        });
                    }
                    // This fires at tick 100, after the last explosion at tick 95. It picks 100
                    // points in an 80 by 80 square centred on the titan's position at that moment.
                    TitansmodMod.queueServerWork(100, () -> {
                        if (m_9236_() instanceof ServerLevel serverLevel) {
                            Random random = new Random();
                            for (int k = 0; k < 100; k++) {
                                double pX = this.m_20185_() + (random.nextDouble() * 80 - 40);
                                double pZ = this.m_20189_() + (random.nextDouble() * 80 - 40);
                                serverLevel.m_8767_(ParticleTypes.f_123747_, pX, this.m_20186_() + 100, pZ, 1, 0, 0, 0, 0);
                                // Each point gets three strikes, at 0, 5 and 10 ticks later. pX
                                // and pZ are fixed per point, but the height is read again at each
                                // strike.
                                for (int j = 0; j < 3; j++) {
                                    TitansmodMod.queueServerWork(j * 5, () -> {
                                        if (serverLevel.m_46749_(BlockPos.m_274561_(pX, this.m_20186_(), pZ))) {
                                            // The block one below the heightmap top is replaced
                                            // before the bolt is placed at the heightmap height.
                                            serverLevel.m_7731_(BlockPos.m_274561_(pX, serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) pX, (int) pZ) - 1, pZ), Blocks.f_50016_.m_49966_(), 3);
                                            LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                                            if (lightning != null) {
                                                lightning.m_6027_(pX, serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) pX, (int) pZ), pZ);
                                                serverLevel.m_7967_(lightning);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    // Cleared at once, not when the queued work finishes. The titan becomes
                    // damageable and its 2400-tick cooldown starts while explosions and lightning
                    // are still pending.
                    this.isGroundShatterActive = false;
                    this.groundShatterCooldown = GROUND_SHATTER_COOLDOWN_TICKS;
                }
            }
        }
    }

    @Override
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override
    public SoundEvent m_7975_(DamageSource ds) { return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt")); }

    @Override
    public SoundEvent m_5592_() { return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.death")); }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // All damage is refused while a shatter is active.
        if (this.isGroundShatterActive) return false;
        // These two damage types are refused in every phase.
        if (damagesource.m_276093_(DamageTypes.f_268450_)) return false;
        if (damagesource.m_276093_(DamageTypes.f_268671_)) return false;
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public boolean m_6094_() { return false; }

    /**
     * Empty override, so the superclass behaviour for this call never runs.
     */
    @Override
    protected void m_7324_(Entity entityIn) {}

    @Override
    protected void m_6138_() {}

    @Override
    public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(10.0F); }

    public static void init() {
        // Spawning is refused on Difficulty.PEACEFUL and is otherwise left to Mob.m_217057_.
        SpawnPlacements.m_21754_(TitansmodModEntities.IRON_GOLEM_TITAN.get(), SpawnPlacements.Type.ON_GROUND, 
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL && Mob.m_217057_(entityType, world, reason, pos, random));
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.35);
        builder = builder.m_22268_(Attributes.f_22276_, 30000.0);
        builder = builder.m_22268_(Attributes.f_22284_, 40);
        builder = builder.m_22268_(Attributes.f_22281_, 35);
        builder = builder.m_22268_(Attributes.f_22277_, 128.0);
        builder = builder.m_22268_(Attributes.f_22278_, 45.0);
        builder = builder.m_22268_(Attributes.f_22282_, 17);
        return builder;
    }
}
