package net.mcreator.titansmod.entity;

import java.util.List;
import java.util.Random;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class CreeperTitanEntity extends Monster {

    /**
     * All cooldowns count calls of m_8024_. Starting values differ from reset values (for example,
     * pull starts at 1200 and resets to 2400).
     */
    private int tntRainCooldown = 600; // Initial cooldown for TNT rain (longer than fireballs)
    private int pullAndExplodeCooldown = 1200; // Initial cooldown for the pull attack
    private int pullTime = 0; // Timer for the pull and explosion sequence
    private boolean isPulling = false; // Flag to track if the titan is in the process of pulling

    /**
     * A zero start lets the line attack fire as soon as a target exists.
     */
    private int explosionLineCooldown = 0; // Cooldown for the explosion line attack

    private int fireballRainCooldown = 400; // Cooldown for fireball rain attack

    private static final int EXPLOSION_LINE_COOLDOWN_TICKS = 500; // Cooldown for explosion line
    private static final int TNT_RAIN_COOLDOWN_TICKS = 600; // Cooldown for TNT rain attack
    private static final int FIREBALL_RAIN_COOLDOWN_TICKS = 400; // Cooldown for fireball rain attack

    public CreeperTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.CREEPER_TITAN.get(), world);
    }

    public CreeperTitanEntity(EntityType<CreeperTitanEntity> type, Level world) {
        super(type, world);
        this.m_274367_(3f);
        f_21364_ = 1400;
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

        // Basic melee attack
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // The reach is this entity's m_20205_ squared plus the target's. For values 6 and
                // 0.6 this gives 36.6.
                return (double) (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
            }
        });

        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));

        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true, false));

        // Add a goal to target other Titans
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, LivingEntity.class, 100, false, false, (e) ->
                e.m_7755_().getString().contains("Titan") && e != this));

        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new FloatGoal(this));
    }

    private int tickCounter = 0;

    @Override
    public void m_8024_() {
        super.m_8024_();

        if (!this.m_9236_().m_5776_()) {
            tickCounter++;
            // The sweep runs once every 20 calls. It kills every nearby living entity except
            // players, this titan, Creepers and anything whose m_7755_ string contains "Titan".
            if (tickCounter % 20 == 0) {
                AABB killBox = this.m_20191_().m_82400_(20.0);
                List<LivingEntity> nearbyMobs = this.m_9236_().m_45976_(LivingEntity.class, killBox);
                for (LivingEntity mob : nearbyMobs) {
                    // The "Titan" exclusion is a plain substring test on the name string, so
                    // renaming an entity changes whether it survives.
                    if (!(mob instanceof Player) &&
                            mob != this &&
                            !mob.m_7755_().getString().contains("Titan") &&
                            !(mob instanceof Creeper)) {
                        mob.m_6074_();
                    }
                }
            }

            // A single call can end the countdown and also run the first pull step below, so
            // pullTime is already 1 after that call.
            if (!isPulling) {
                if (pullAndExplodeCooldown > 0) {
                    pullAndExplodeCooldown--;
                } else {
                    isPulling = true;
                    pullTime = 0;
                }
            }

            if (isPulling) {
                pullTime++;
                AABB pullBox = this.m_20191_().m_82400_(100.0);
                List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, pullBox);

                for (LivingEntity entity : nearbyEntities) {
                    if (entity != this && entity.m_6084_()) {
                        double distance = entity.m_20270_(this);
                        // Entities within 5 are not pulled. This also keeps speed (1/distance)
                        // from growing without bound at tiny distances.
                        if (distance > 5) {
                            double dx = this.m_20185_() - entity.m_20185_();
                            // The pull aims 10 above this entity's Y. With a target 50 east on the
                            // same level, the added velocity is (-1, 0.2, 0) per call, and it
                            // builds up over the whole pull.
                            double dy = (this.m_20186_() + 10) - entity.m_20186_(); // Pull them up
                            double dz = this.m_20189_() - entity.m_20189_();
                            double speed = 1.0 / distance;
                            entity.m_20256_(entity.m_20184_().m_82520_(dx * speed, dy * speed, dz * speed));
                        }
                    }
                }

                // The pull lasts 160 calls. After it, the cooldown resets to 2400, twice the
                // starting 1200.
                if (pullTime >= 8 * 20) {
                    isPulling = false;
                    pullAndExplodeCooldown = 2400;

                    AABB explodeBox = this.m_20191_().m_82400_(5.0);
                    List<LivingEntity> entitiesToExplode = this.m_9236_().m_45976_(LivingEntity.class, explodeBox);
                    // The explosion, removal and respawn happen only when the 5-block box list is
                    // non-empty. Otherwise only the cooldown resets.
                    if (!entitiesToExplode.isEmpty()) {
                        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 50.0f, Level.ExplosionInteraction.TNT);

                        // Suicide and summon replacement
                        this.m_142687_(RemovalReason.DISCARDED);
                        TitansmodMod.queueServerWork(20, () -> {
                            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                                TitansmodModEntities.CREEPER_TITAN.get().m_262496_(serverLevel, BlockPos.m_274561_(this.m_20185_(), this.m_20186_(), this.m_20189_()), MobSpawnType.MOB_SUMMONED);
                            }
                        });
                    }
                }
            }

            LivingEntity target = this.m_5448_();
            if (target != null) {
                // These attack cooldowns only count down while a target exists. Without a target
                // they pause.
                if (explosionLineCooldown > 0) {
                    explosionLineCooldown--;
                } else if (Math.random() < 0.07) {
                    for (int i = 0; i < 8; i++) {
                        final int direction = i;
                        // The distances are 5, 15, ..., 75 (80 itself is never reached). That
                        // gives 8 rings times 8 directions 45 degrees apart, which is 64
                        // explosions of power 3.
                        for (int distance = 5; distance <= 80; distance += 10) {
                            final int finalDistance = distance;
                            // The delay is distance/10 in integer division, so 0 to 7. Each ring
                            // goes off one step after the previous one.
                            TitansmodMod.queueServerWork(finalDistance / 10, () -> {
                                if (!this.m_9236_().m_5776_()) {
                                    // The position is computed when the queued work runs, so later
                                    // rings follow the titan if it has moved.
                                    double angle = Math.toRadians(direction * 45);
                                    double deltaX = Math.cos(angle);
                                    double deltaZ = Math.sin(angle);
                                    this.m_9236_().m_254849_(this, this.m_20185_() + finalDistance * deltaX, this.m_20186_(), this.m_20189_() + finalDistance * deltaZ, 3.0f, Level.ExplosionInteraction.TNT);
                                }
                            });
                        }
                    }
                    explosionLineCooldown = EXPLOSION_LINE_COOLDOWN_TICKS;
                }

                if (tntRainCooldown > 0) {
                    tntRainCooldown--;
                } else {
                    tntRainCooldown = TNT_RAIN_COOLDOWN_TICKS;
                    // 80 TNT spawn 30 above the target, spread over an 80x80 square centred on it
                    // with offsets from -40 up to 40.
                    for (int i = 0; i < 80; i++) {
                        double spawnX = target.m_20185_() + (Math.random() * 80 - 40);
                        double spawnY = target.m_20186_() + 30;
                        double spawnZ = target.m_20189_() + (Math.random() * 80 - 40);
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            PrimedTnt tnt = new PrimedTnt(serverLevel, spawnX, spawnY, spawnZ, this);
                            serverLevel.m_7967_(tnt);
                        }
                    }
                }

                if (fireballRainCooldown > 0) {
                    fireballRainCooldown--;
                } else {
                    fireballRainCooldown = FIREBALL_RAIN_COOLDOWN_TICKS;
                    spawnFireballs(target, 40, 45.0);
                }
            }
        }
    }

    private void spawnFireballs(LivingEntity target, int count, double spread) {
        if (!this.m_9236_().f_46443_) {
            Random random = new Random();
            for (int i = 0; i < count; i++) {
                // With spread 45, the offsets fall in [-22.5, 22.5) around this entity, 120 blocks
                // up.
                double spawnX = this.m_20185_() + (random.nextDouble() * spread - spread / 2);
                double spawnY = this.m_20186_() + 120;
                double spawnZ = this.m_20189_() + (random.nextDouble() * spread - spread / 2);

                // d0..d2 aim from the spawn point at the target, with up to 10 of random offset
                // per axis. The fireballs hit near the target rather than exactly on it.
                double d0 = (target.m_20185_() + (random.nextDouble() * 20.0 - 10.0)) - spawnX;
                double d1 = (target.m_20186_() + (double) target.m_20192_() + (random.nextDouble() * 20.0 - 10.0)) - spawnY;
                double d2 = (target.m_20189_() + (random.nextDouble() * 20.0 - 10.0)) - spawnZ;

                LargeFireball fireball = new LargeFireball(this.m_9236_(), this, d0, d1, d2, 1);
                // The position is set after construction so the fireball starts at the sky point
                // instead of wherever the constructor placed it.
                fireball.m_6034_(spawnX, spawnY, spawnZ);
                this.m_9236_().m_7967_(fireball);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // The hammer drop is created only on a ServerLevel, after the parent handling has run.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            ItemStack hammerStack = new ItemStack(TitansmodModItems.TITAN_CREEPER_HAMMER.get());
            ItemEntity itemEntity = new ItemEntity(serverLevel, this.m_20185_(), this.m_20186_(), this.m_20189_(), hammerStack);
            itemEntity.m_32060_();
            serverLevel.m_7967_(itemEntity);
        }
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        Level world = this.m_9236_();
        net.minecraft.world.entity.Entity entity = this;

        // Summoning happens before the damage-type checks below. A hit that is then rejected can
        // still bring 1 or 2 Creepers.
        if ((entity instanceof CreeperTitanEntity) && Math.random() < 0.4) {
            if (!world.f_46443_) {
                LivingEntity target = this.m_5448_();
                if (target != null) {
                    Random random = new Random();
                    int numberOfCreepers = 1 + random.nextInt(2);
                    for (int i = 0; i < numberOfCreepers; i++) {
                        // Creepers appear within ±20 of the target horizontally, at the target's
                        // Y.
                        double spawnX = target.m_20185_() + (Math.random() * 40 - 20);
                        double spawnZ = target.m_20189_() + (Math.random() * 40 - 20);
                        if (world instanceof ServerLevel serverLevel) {
                            EntityType.f_20558_.m_262496_(serverLevel, BlockPos.m_274561_(spawnX, target.m_20186_(), spawnZ), MobSpawnType.MOB_SUMMONED);
                        }
                    }
                }
            }
        }
        // These damage types are refused outright. Returning false skips the parent damage
        // handling.
        if (damagesource.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        if (damagesource.m_276093_(DamageTypes.f_268450_)) {
            return false;
        }
        if (damagesource.m_276093_(DamageTypes.f_268565_) || damagesource.m_276093_(DamageTypes.f_268448_)) {
            return false;
        }
        if (damagesource.m_276093_(DamageTypes.f_268468_) || damagesource.m_276093_(DamageTypes.f_268631_) || damagesource.m_276093_(DamageTypes.f_268546_) || damagesource.m_276093_(DamageTypes.f_268434_)) {
            return false;
        }
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public boolean m_6128_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entityIn) {
    }

    @Override
    protected void m_6138_() {
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Every pose's dimensions are the parent's scaled by 10.
        return super.m_6972_(pose).m_20388_(10f);
    }

    public static void init() {
        SpawnPlacements.m_21754_(TitansmodModEntities.CREEPER_TITAN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) ->
                        (world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world, reason, pos, random)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.35);
        builder = builder.m_22268_(Attributes.f_22276_, 25000);
        builder = builder.m_22268_(Attributes.f_22284_, 25);
        builder = builder.m_22268_(Attributes.f_22281_, 25);
        builder = builder.m_22268_(Attributes.f_22277_, 128);
        builder = builder.m_22268_(Attributes.f_22278_, 30);
        builder = builder.m_22268_(Attributes.f_22282_, 15);
        return builder;
    }
}
