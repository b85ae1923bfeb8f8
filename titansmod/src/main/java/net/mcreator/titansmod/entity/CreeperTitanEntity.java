/*
 * Defines a large hostile mob that runs timed powers against its current target, plus a hitbox
 * made of CreeperTitanPart pieces built from the TitanHitboxLayouts.CREEPER layout. The
 * constructor builds the parts and reserves a block of ids for them. The m_20234_ override passes
 * each new main id to the parts, and m_8119_ moves the parts after every tick. In m_8024_, integer
 * fields act as countdown timers: a periodic scan counts nearby creepers and calls m_6074_ on
 * other mobs, and a pull phase drags entities in and can end in a blast and a respawn. While a
 * target exists, explosion lines, TNT rain, fireball rain and creeper summons fire when their
 * counters reach zero, and the creeper count from the scan limits the summons. m_6469_ turns away
 * the titan's own attacks and several damage types, and may summon creepers near the target when
 * hit.
 */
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
     * One entry per piece of the CREEPER layout, built once in the constructor and read by
     * m_20234_, getParts and m_8119_.
     */
    private final CreeperTitanPart[] titanParts;

    // Pouvoirs
    private int tntRainCooldown = 600; // 30 secondes
    /**
     * Starts at 1200 ticks, but each finished pull phase sets it to 2400, so the first pull comes
     * sooner than later ones. Unlike the other power timers, it counts down whether or not there
     * is a target.
     */
    private int pullAndExplodeCooldown = 1200; // 60 secondes
    /**
     * pullTime counts the ticks of the current pull phase, and isPulling stays true from the tick
     * the cooldown reaches zero until pullTime reaches 160.
     */
    private int pullTime = 0;
    private boolean isPulling = false;
    /**
     * Starts at 0, so the explosion line can roll on the first tick that has a target.
     */
    private int explosionLineCooldown = 0;

    // Nouveaux pouvoirs
    private int fireballRainCooldown = 400; // 20 secondes
    /**
     * The initial values match the constants below, so a fresh titan waits a full period before
     * its first TNT rain, fireball rain or summon.
     */
    private int creeperSpawnCooldown = 800; // 40 secondes

    // Cooldown de base pour chaque pouvoir (en ticks)
    private static final int EXPLOSION_LINE_COOLDOWN_TICKS = 500;
    private static final int TNT_RAIN_COOLDOWN_TICKS = 600; // 30 secondes
    private static final int FIREBALL_RAIN_COOLDOWN_TICKS = 400; // 20 secondes
    private static final int CREEPER_SPAWN_COOLDOWN_TICKS = 800; // 40 secondes

    /**
     * Incremented every tick inside the m_5776_ guard.
     */
    private int tickCounter = 0;

    // Compteur de creepers proches
    private int creeperCount = 0;
    /**
     * The summon checks this limit before a batch of 2 or 3, so the count can pass 8: a scan that
     * found 7 followed by a batch of 3 makes 10 until the next scan.
     */
    private static final int MAX_CREEPERS = 8; // Limite maximale de creepers

    // Pour éviter de compter les creepers à chaque tick
    private int mobCheckCooldown = 0;
    /**
     * The scan runs when mobCheckCooldown is 0 and then resets it to 40, which takes 40 more ticks
     * to count down, so scans happen every 41 ticks and the first one on the very first tick.
     */
    private static final int MOB_CHECK_INTERVAL = 40; // Vérifier tous les 2 secondes (40 ticks)

    /**
     * Constructor for the spawn packet, using the registered CREEPER_TITAN type.
     */
    public CreeperTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.CREEPER_TITAN.get(), world);
    }

    public CreeperTitanEntity(EntityType<CreeperTitanEntity> type, Level world) {
        super(type, world);
        // The parts are built before the id reservation, so titanParts.length is known when the
        // block of ids is taken.
        titanParts = TitanHitboxLayouts.create(
                CreeperTitanPart[]::new,
                (name, damageMultiplier) -> new CreeperTitanPart(this, name, damageMultiplier),
                TitanHitboxLayouts.CREEPER);

        // getAndAdd returns the old counter value v and raises the counter by length + 1, so the
        // titan gets v + 1 and no other caller of the counter gets v + 2 up to v + length + 1. For
        // example, with 5 parts and the counter at 100, the titan gets 101 and the counter moves
        // to 106.
        m_20234_(f_19843_.getAndAdd(titanParts.length + 1) + 1);
        f_19811_ = true;
        m_274367_(3);
        f_21364_ = 1400;
        m_21557_(false);
        m_21530_();
        m_6210_();
    }

    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        // Runs after super so assignIds sees the id just set; this also covers the call made in
        // the constructor.
        TitanHitboxLayouts.assignIds(titanParts, id);
    }

    public boolean isMultipartEntity() {
        return true;
    }

    public CreeperTitanPart[] getParts() {
        // Callers get an empty array instead of null.
        return titanParts == null ? new CreeperTitanPart[0] : titanParts;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The super tick runs first, so the parts are placed from the titan's state after this
        // tick.
        TitanHitboxLayouts.update(this, titanParts, TitanHitboxLayouts.CREEPER);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's NetworkHooks builds the spawn packet that the client turns back into an entity
        // through the PlayMessages.SpawnEntity constructor.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Goals with a lower priority number are chosen over those with a higher one.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                // The reach value is the attacker's m_20205_ squared plus the target's m_20205_;
                // for example, 4.8 and 0.6 give 23.04 + 0.6 = 23.64.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false));
        // Targets any living entity except itself whose m_7755_ text contains "Titan". The match
        // is a case-sensitive substring check, so any entity whose text has that word qualifies,
        // and 10 is passed as the check interval.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false, entity -> {
            if (entity == this)
                return false;
            String name = entity.m_7755_().getString();
            return name.contains("Titan");
        }));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(9, new FloatGoal(this));
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        // All the power logic below runs only when m_5776_ on the level is false.
        if (!m_9236_().m_5776_()) {
            // Incrémenter le compteur de ticks
            tickCounter++;

            // Vérifier périodiquement le nombre de creepers
            if (mobCheckCooldown > 0) {
                mobCheckCooldown--;
            } else {
                mobCheckCooldown = MOB_CHECK_INTERVAL;

                // Compter les creepers proches
                AABB expandedBox = m_20191_().m_82400_(50.0D);
                List<LivingEntity> nearbyMobs = TitanHitboxHelper.getLivingEntities(m_9236_(), expandedBox);

                // Réinitialiser le compteur
                creeperCount = 0;

                // Compter uniquement les creepers normaux
                for (LivingEntity mob : nearbyMobs) {
                    // Ne pas compter les autres Titans de Creeper comme des creepers normaux
                    if (mob instanceof Creeper && !(mob instanceof CreeperTitanEntity)) {
                        // Creeper subclasses count as well. Anything else that is not a Player,
                        // not this titan and has no "Titan" in its m_7755_ text gets m_6074_, so
                        // one scan reaches every such mob in the 50-unit box.
                        creeperCount++;
                    }
                    // Ne pas tuer les joueurs, le Titan lui-même, et les autres entités de Titan
                    else if (!(mob instanceof Player) && mob != this && !mob.m_7755_().getString().contains("Titan")
                            && !(mob instanceof Creeper)) {
                        // Tuer toutes les autres entités qui ne sont pas des Creepers, des Joueurs ou
                        // des Titans
                        mob.m_6074_();
                    }
                }
            }

            // Gestion du cooldown pour l'aspiration
            if (!isPulling) {
                // The pull starts on the tick this reaches zero, and the pull block below runs in
                // that same tick, so pullTime is 1 on the first pull tick.
                if (pullAndExplodeCooldown > 0) {
                    pullAndExplodeCooldown--;
                } else {
                    // Déclencher l'aspiration à tout moment où elle n'est pas en cooldown
                    isPulling = true;
                    pullTime = 0;
                }
            }

            // Logique d'aspiration
            if (isPulling) {
                // Pulls happen at pullTime 5, 10, … 160, which is 32 pulls, and the last pull
                // falls on the same tick as the end of the phase.
                pullTime++;

                // Traction progressive vers le Titan
                if (pullTime % 5 == 0) { // Toutes les 1/4 de seconde
                    AABB pullBox = m_20191_().m_82400_(80.0D); // Grande zone d'aspiration
                    List<LivingEntity> nearbyEntities = TitanHitboxHelper.getLivingEntities(m_9236_(), pullBox);

                    for (LivingEntity entity : nearbyEntities) {
                        // Skips the titan itself and any entity for which m_6084_ returns false.
                        if (entity != this && entity.m_6084_()) {
                            double distance = entity.m_20270_(this);
                            // Entities within 5 are left alone, which also keeps the factor 0.8 /
                            // distance at or below 0.16.
                            if (distance > 5) { // Ne pas tirer les entités trop proches
                                // Calculer la direction vers le Titan
                                double dx = this.m_20185_() - entity.m_20185_();
                                // The aim point is 10 above the titan's m_20186_, so pulled
                                // entities are also lifted.
                                double dy = this.m_20186_() + 10 - entity.m_20186_(); // Aspirer vers le haut
                                double dz = this.m_20189_() - entity.m_20189_();

                                // Force d'aspiration normalisée par la distance
                                double speed = 0.8 / distance;

                                // Adds the offset times 0.8 / distance to the current motion. With
                                // a distance of 40, dx = 40 and dy = 10, it adds 0.8 across and
                                // 0.2 up at each pull.
                                entity.m_20256_(entity.m_20184_().m_82520_(dx * speed, dy * speed, dz * speed));
                                // Marked so the motion is sent: a player's client moves it.
                                entity.f_19864_ = true;
                            }
                        }
                    }
                }

                // Explosion finale après 8 secondes (160 ticks)
                if (pullTime >= 160) {
                    // The phase ends and the 2400-tick cooldown is set whether or not the blast
                    // happens.
                    isPulling = false;
                    pullAndExplodeCooldown = 2400; // 120 secondes de cooldown
                    // Détruire le Titan avec une explosion spectaculaire
                    AABB explodeBox = m_20191_().m_82400_(5.0D);
                    // The titan itself is left out, or it would always be found.
                    List<LivingEntity> entitiesToExplode = TitanHitboxHelper.getLivingEntities(m_9236_(), explodeBox, e -> e != this);

                    // The blast fires only if something other than the titan is in the box grown
                    // by 5; otherwise the phase just ends.
                    if (!entitiesToExplode.isEmpty()) {
                        // Explosion dévastatrice
                        m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 50.0F,
                                Level.ExplosionInteraction.TNT);

                        // Se supprimer immédiatement
                        this.m_142687_(Entity.RemovalReason.DISCARDED);

                        // Réapparaître après 1 seconde (20 ticks)
                        TitansmodMod.queueServerWork(20, () -> {
                            // The queued task reads the level and position of the removed titan,
                            // so the new titan appears where the old one was. The new titan starts
                            // from the field initial values, so its pull cooldown is 1200 and not
                            // 2400.
                            if (m_9236_() instanceof ServerLevel) {
                                ServerLevel serverLevel = (ServerLevel) m_9236_();
                                TitansmodModEntities.CREEPER_TITAN.get()
                                        .m_262496_(serverLevel, BlockPos.m_274561_(this.m_20185_(), this.m_20186_(),
                                                this.m_20189_()), MobSpawnType.MOB_SUMMONED);
                            }
                        });
                    }
                }
            }

            // Every power below needs a non-null target; without one, their counters stay where
            // they are.
            LivingEntity target = this.m_5448_();
            if (target != null) {
                // Gestion du cooldown pour la ligne d'explosion
                if (explosionLineCooldown > 0) {
                    explosionLineCooldown--;
                } else {
                    // Probabilité de déclencher la ligne d'explosion
                    if (Math.random() < 0.07) { // 7% de chance toutes les ticks
                        // 8 directions différentes (N, NE, E, SE, S, SW, W, NW)
                        for (int i = 0; i < 8; i++) {
                            // Each of the 8 directions is 45 degrees apart, with explosions at
                            // distances 5, 15, … 75 (8 per line, since 85 is past 80). Each is
                            // delayed by distance / 10, which gives 0 to 7 ticks, so the lines
                            // spread outward: 64 explosions of power 3 per trigger. The roll
                            // passes at a 0.07 chance per tick, about once every 14 ticks once the
                            // cooldown is clear.
                            final int direction = i;
                            // Créer une ligne d'explosions dans cette direction
                            for (int distance = 5; distance <= 80; distance += 10) {
                                final int finalDistance = distance;
                                TitansmodMod.queueServerWork(distance / 10, () -> {
                                    // The queued task checks m_5776_ again when it runs.
                                    if (!m_9236_().m_5776_()) {
                                        // cos goes to x and sin goes to z; for example, direction
                                        // 2 gives 90 degrees, which is (0, 1), so that line runs
                                        // along +z.
                                        double angle = Math.toRadians(direction * 45);
                                        double dx = Math.cos(angle);
                                        double dz = Math.sin(angle);

                                        // The titan's position is read when the task runs, so each
                                        // explosion is placed from where the titan stands at that
                                        // later tick.
                                        m_9236_().m_254849_(this, m_20185_() + finalDistance * dx, m_20186_(),
                                                m_20189_() + finalDistance * dz, 3.0F, Level.ExplosionInteraction.TNT);
                                    }
                                });
                            }
                        }
                        // Réinitialiser le cooldown
                        explosionLineCooldown = EXPLOSION_LINE_COOLDOWN_TICKS;
                    }
                }

                // Pouvoir 1: Pluie de TNT
                if (tntRainCooldown > 0) {
                    tntRainCooldown--;
                } else {
                    // The counter goes from 600 to 0 over 600 ticks and fires on the next one, so
                    // a rain comes every 601 ticks with a target; the fireball and summon timers
                    // follow the same pattern.
                    tntRainCooldown = TNT_RAIN_COOLDOWN_TICKS;

                    // Pluie de 40 TNT
                    for (int i = 0; i < 40; i++) {
                        // 40 TNT are spread evenly within ±35 of the target on x and z, 30 above
                        // its m_20186_.
                        double spawnX = target.m_20185_() + (Math.random() * 70 - 35);
                        double spawnY = target.m_20186_() + 30;
                        double spawnZ = target.m_20189_() + (Math.random() * 70 - 35);

                        if (m_9236_() instanceof ServerLevel) {
                            ServerLevel serverLevel = (ServerLevel) m_9236_();

                            // Créer directement l'entité TNT
                            PrimedTnt tnt = new PrimedTnt(serverLevel, spawnX, spawnY, spawnZ, this);

                            // Ajoutons directement l'entité au monde
                            serverLevel.m_7967_(tnt);
                        }
                    }
                }

                // Pouvoir 2: Pluie de boules de feu
                if (fireballRainCooldown > 0) {
                    fireballRainCooldown--;
                } else {
                    // 25 fireballs with a spread of 40, which is ±20 around the titan.
                    fireballRainCooldown = FIREBALL_RAIN_COOLDOWN_TICKS;

                    // Pluie de boules de feu
                    spawnFireballs(target, 25, 40.0D);
                }

                // Pouvoir 3: Invocation de creepers
                if (creeperSpawnCooldown > 0) {
                    creeperSpawnCooldown--;
                } else if (creeperCount < MAX_CREEPERS) { // Vérifie si on a atteint la limite
                    creeperSpawnCooldown = CREEPER_SPAWN_COOLDOWN_TICKS;

                    if (m_9236_() instanceof ServerLevel) {
                        ServerLevel serverLevel = (ServerLevel) m_9236_();

                        // Spawn 2-3 creepers à la fois
                        Random random = new Random();
                        // nextInt(2) gives 0 or 1, so 2 or 3 creepers.
                        int spawnAmount = random.nextInt(2) + 2; // 2 à 3 creepers

                        for (int i = 0; i < spawnAmount; i++) {
                            // Each creeper is placed within ±20 of the target on x and z, at the
                            // target's m_20186_.
                            double spawnX = target.m_20185_() + (Math.random() * 40 - 20);
                            double spawnZ = target.m_20189_() + (Math.random() * 40 - 20);

                            // Spawner un creeper en utilisant le registre
                            Creeper minion = EntityType.f_20558_.m_262496_(serverLevel,
                                    BlockPos.m_274561_(spawnX, target.m_20186_(), spawnZ),
                                    MobSpawnType.MOB_SUMMONED);

                            // Le creeper est automatiquement enregistré dans creeperCount
                            // lors de la vérification périodique
                            if (minion != null) {
                                // The spawn call can return null, so only creepers that were
                                // created are marked as owned; m_6469_ uses
                                // TitanCombatOwnership.isOwnAttack with this titan.
                                TitanCombatOwnership.markOwned(minion, this);
                            }
                        }
                    }
                }
            }
        }
    }

    // Méthode pour spawner des boules de feu en pluie
    private void spawnFireballs(LivingEntity target, int count, double spread) {
        if (!m_9236_().f_46443_) {
            Random random = new Random();

            for (int i = 0; i < count; i++) {
                // Fireballs start around the titan, not the target, within ±spread/2 on x and z
                // and 120 higher.
                double spawnX = this.m_20185_() + (random.nextDouble() * spread - spread / 2);
                double spawnY = this.m_20186_() + 120.0D; // Hauteur élevée
                double spawnZ = this.m_20189_() + (random.nextDouble() * spread - spread / 2);

                // Calculer une vélocité aléatoire légèrement vers la cible
                double dirX = target.m_20185_() + (random.nextDouble() * 20.0D - 10.0D) - spawnX;
                // The aim is the target's position with up to ±10 of jitter on each axis (plus
                // m_20192_ on y), minus the spawn point, and it is not normalized here.
                double dirY = target.m_20186_() + target.m_20192_() + (random.nextDouble() * 20.0D - 10.0D) - spawnY;
                double dirZ = target.m_20189_() + (random.nextDouble() * 20.0D - 10.0D) - spawnZ;

                // Créer la boule de feu
                LargeFireball fireball = new LargeFireball(this.m_9236_(), this, dirX, dirY, dirZ, 1);
                // The position is set after construction to the same spawn point used to compute
                // the direction, so the aim and the start agree.
                fireball.m_6034_(spawnX, spawnY, spawnZ);
                this.m_9236_().m_7967_(fireball);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // super runs first, then one hammer item is dropped at the death position.
        super.m_6667_(source);
        // Faire tomber le marteau lorsque le Titan meurt
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel) {
            ServerLevel world = (ServerLevel) this.m_9236_();
            ItemStack hammerStack = new ItemStack(TitansmodModItems.TITAN_CREEPER_HAMMER.get());
            ItemEntity itemEntity = new ItemEntity(world, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    hammerStack);
            itemEntity.m_32060_(); // Empêche la disparition de l'item
            world.m_7967_(itemEntity);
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
        // A ResourceLocation with no namespace uses "minecraft", so these look up the vanilla
        // creeper sounds in the Forge registry.
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        if (damagesource.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        // Hits that TitanCombatOwnership reports as the titan's own return before the summon roll.
        if (TitanCombatOwnership.isOwnAttack(this, damagesource)) {
            return false;
        }
        Level world = this.m_9236_();

        // This 40% roll runs before the damage-type checks below, so a hit those checks turn away
        // can still summon creepers. These summons are not marked as owned.
        if (Math.random() < 0.4) {
            if (!world.f_46443_) {
                LivingEntity target = this.m_5448_();
                if (target != null) {
                    Random random = new Random();
                    // 1 + nextInt(2) gives 1 or 2 creepers, each within ±20 of the target.
                    int numberOfCreepers = 1 + random.nextInt(2);
                    for (int i = 0; i < numberOfCreepers; i++) {
                        double spawnX = target.m_20185_() + (Math.random() * 40 - 20);
                        double spawnZ = target.m_20189_() + (Math.random() * 40 - 20);
                        if (world instanceof ServerLevel serverLevel) {
                            EntityType.f_20558_.m_262496_(serverLevel, BlockPos.m_274561_(spawnX, target.m_20186_(), spawnZ), MobSpawnType.MOB_SUMMONED);
                        }
                    }
                }
            }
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
        // Only damage that passes every check above reaches the normal handling.
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public boolean m_6128_() {
        return false;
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
        return super.m_6972_(pose).m_20388_(8f);
    }

    public static void init() {
        // Spawning is allowed only when m_46791_ is not PEACEFUL and both the Monster and Mob
        // checks pass.
        SpawnPlacements.m_21754_(TitansmodModEntities.CREEPER_TITAN.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> {
                    return world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random)
                            && Mob.m_217057_(entityType, world, reason, pos, random);
                });
    }

    /**
     * Starts from Mob.m_21552_() and sets seven attributes; each m_22268_ call returns the
     * builder, which is assigned back before the next call.
     */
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
