/*
 * Implements a very large hostile multipart mob that fights a valid target with four timed area
 * attacks: a fireball barrage, a shrinking ring of fire, a spinning ring laser and a homing
 * charged orb followed by three aftershock waves. Each m_8024_ call counts every cooldown down and
 * then advances whichever attack states are nonzero. TitanAttackGoal starts a new attack only
 * while none is running, checking supernova, laser, colosseum and artillery in that order. The
 * laser is shared with clients through the synced LASER_TARGET id and entity event 80, which
 * starts a separate client countdown that m_8107_ draws from. The attack helpers deal damage
 * through hurtTarget, and fireballs hand their impacts back to the owning titan's damageArea.
 */
package net.mcreator.titansmod.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import org.joml.Vector3f;

/**
 * Hitbox parts are built in the constructor and moved after every m_8119_ call by
 * TitanHitboxLayouts.update, using the same BLAZE layout that created them.
 */
public class BlazeTitanEntity extends Monster {
    /**
     * One part per entry of the BLAZE layout, each holding a reference back to this titan; ids are
     * handed out in m_20234_.
     */
    private final BlazeTitanPart[] titanParts;

    /**
     * Every hurtTarget call multiplies its base damage by this, so the laser's 60 lands as 36 and
     * the colosseum finale's 260 lands as 156.
     */
    private static final float DAMAGE_MULTIPLIER = 0.6F;

    /**
     * Cooldowns that a start method resets when its attack begins; m_8024_ lowers each by one per
     * call, stopping at zero.
     */
    private static final int ARTILLERY_CD = 300;
    private static final int COLOSSEUM_CD = 600;
    private static final int LASER_CD = 700;
    private static final int SUPERNOVA_CD = 900;

    /**
     * Entity id of the current laser target, or -1 when there is none; the server writes it in
     * startLaser and at the laser's end, and the client reads it in m_8107_.
     */
    private static final EntityDataAccessor<Integer> LASER_TARGET =
            SynchedEntityData.m_135353_(BlazeTitanEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Laser particles alternate between this colour and GOLD_LASER by the parity of their seed.
     */
    private static final DustParticleOptions ORANGE_LASER =
            new DustParticleOptions(new Vector3f(1.0F, 0.12F, 0.0F), 3.5F);

    private static final DustParticleOptions GOLD_LASER =
            new DustParticleOptions(new Vector3f(1.0F, 0.65F, 0.0F), 2.8F);

    /**
     * Starting values stagger the first use of each attack, so artillery is ready after 80 calls,
     * colosseum after 300, laser after 450 and supernova after 650.
     */
    private int artilleryCooldown = 80;
    private int colosseumCooldown = 300;
    private int laserCooldown = 450;
    private int supernovaCooldown = 650;

    /**
     * Remaining artillery volleys, plus the countdown that must reach zero before the next volley
     * fires.
     */
    private int artilleryWaves;
    private int artilleryDelay;

    /**
     * Colosseum countdown out of 100; the centre is fixed where the target stood when the attack
     * began.
     */
    private int colosseumTicks;
    private Vec3 colosseumCenter = Vec3.f_82478_;
    private double colosseumRadius;

    /**
     * laserTicks drives damage on the server, while clientLaserTicks is a separate 120-step
     * countdown set only by entity event 80 and used only for drawing.
     */
    private int laserTicks;
    private int clientLaserTicks;
    private Vec3 laserCenter = Vec3.f_82478_;
    private double laserRadius;

    /**
     * The supernova has three phases, each with its own counter: charge (60 steps), travel (up to
     * 100 moves) and aftershock (31 steps).
     */
    private int supernovaCharge;
    private int supernovaTravel;
    private int supernovaAftershock;
    private Vec3 supernovaPos = Vec3.f_82478_;
    private Vec3 supernovaVelocity = Vec3.f_82478_;
    private Vec3 supernovaTarget = Vec3.f_82478_;
    private Vec3 supernovaExplosion = Vec3.f_82478_;

    /**
     * Client spawn constructor; it ignores the packet and builds the titan from the registered
     * BLAZE_TITAN type.
     */
    public BlazeTitanEntity(PlayMessages.SpawnEntity packet, Level level) {
        this(TitansmodModEntities.BLAZE_TITAN.get(), level);
    }

    public BlazeTitanEntity(EntityType<BlazeTitanEntity> type, Level level) {
        super(type, level);

        // Each layout entry is turned into a part from its name and damage multiplier, all stored
        // in one BlazeTitanPart array.
        this.titanParts = TitanHitboxLayouts.create(
                BlazeTitanPart[]::new,
                (name, damageMultiplier) -> new BlazeTitanPart(this, name, damageMultiplier),
                TitanHitboxLayouts.BLAZE
        );

        // Reserve consecutive ids for the hitbox parts after the titan's own id
        this.m_20234_(f_19843_.getAndAdd(titanParts.length + 1) + 1);
        this.f_19811_ = true;
        this.m_274367_(2.0F);
        this.f_21364_ = 2000;
        this.m_21530_();
        this.m_6210_();
    }

    @Override
    public void m_20234_(int id) {
        // The parent sets the titan's own id first, then assignIds renumbers the parts from that
        // id, so any later id change carries the parts along with it. In the constructor the
        // counter advances by parts + 1 and the titan takes the old value plus one: for a counter
        // at 500 and six parts, the titan gets 501 and the counter moves to 507.
        super.m_20234_(id);
        TitanHitboxLayouts.assignIds(titanParts, id);
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public BlazeTitanPart[] getParts() {
        // Returns an empty array instead of null if this is read while titanParts is still unset.
        return titanParts == null ? new BlazeTitanPart[0] : titanParts;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the parent update so the parts are placed against this step's new position.
        TitanHitboxLayouts.update(this, titanParts, TitanHitboxLayouts.BLAZE);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers LASER_TARGET with -1, the value read as "no laser target".
        this.f_19804_.m_135372_(LASER_TARGET, -1);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The attack goal only claims the LOOK flag, so RandomLookAroundGoal yields to it through
        // its higher priority.
        this.f_21345_.m_25352_(1, new TitanAttackGoal(this));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));

        // Players are targeted first; after that, any living entity that passes validTarget.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, true, false, this::validTarget));
    }

    private boolean isTitan(LivingEntity entity) {
        // Matches "titan" anywhere in the lowercased class simple name or display name, so any
        // modded mob named that way counts.
        String className = entity.getClass().getSimpleName().toLowerCase();
        String entityName = entity.m_7755_().getString().toLowerCase();
        return className.contains("titan") || entityName.contains("titan");
    }

    private boolean validTarget(LivingEntity entity) {
        // This single filter decides targeting, whether an attack keeps going, and which entities
        // the damage helpers hit. Beyond the null, self, m_6084_ and m_5833_ checks, it rejects
        // Blazes and accepts only players or entities that isTitan matches.
        return entity != null
                && entity.m_6084_()
                && !entity.m_5833_()
                && entity != this
                && !(entity instanceof Blaze)
                && (entity instanceof Player || isTitan(entity));
    }

    @Override
    public boolean m_6779_(LivingEntity entity) {
        // Requires validTarget before the parent check is even consulted.
        return validTarget(entity) && super.m_6779_(entity);
    }

    @Override
    protected void m_8024_() {
        // Cooldowns drop before the attack steps run, so an attack started on this call's goal
        // tick is already counting down.
        super.m_8024_();
        artilleryCooldown = decrease(artilleryCooldown);
        colosseumCooldown = decrease(colosseumCooldown);
        laserCooldown = decrease(laserCooldown);
        supernovaCooldown = decrease(supernovaCooldown);

        // Every 100th value of f_19797_ sweeps the area for non-player, non-Blaze, non-titan mobs.
        if (f_19797_ % 100 == 0) {
            clearWeakMobs();
        }

        // All four steppers run on every call, and each returns at once when its counter is zero.
        tickArtillery();
        tickColosseum();
        tickLaser();
        tickSupernova();
    }

    @Override
    public void m_7822_(byte event) {
        // Event 80 comes from startLaser and sets the client countdown to 120, the same length as
        // laserTicks on the server; returning here keeps the parent from handling it.
        if (event == 80) {
            clientLaserTicks = 120;
            return;
        }
        super.m_7822_(event);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Uses the same radius formula as tickLaser so the drawn rings follow the damage shape:
        // with 60 steps left, progress is 0.5 and a start radius of 80 shrinks to 80 + (12 - 80) *
        // 0.5 = 46.
        if (m_9236_().m_5776_() && clientLaserTicks > 0) {
            Entity targetEntity = m_9236_().m_6815_(f_19804_.m_135370_(LASER_TARGET));

            if (targetEntity instanceof LivingEntity target) {
                double progress = 1.0 - clientLaserTicks / 120.0;
                double startRadius = Math.max(80.0, target.m_20205_() * 2.2);
                double radius = startRadius + (12.0 - startRadius) * progress;
                double rotation = f_19797_ * 0.065;

                // Draws only on even counts, which is half of the steps.
                if (clientLaserTicks % 2 == 0) {
                    drawClientLaser(centerOf(target), radius, rotation);
                }
            }

            // Counts down even when the target id no longer resolves, so the effect still ends
            // after 120 steps.
            clientLaserTicks--;
        }
    }

    private static int decrease(int value) {
        // Clamps at zero so a cooldown that has run out stays ready.
        return Math.max(0, value - 1);
    }

    private boolean attackRunning() {
        // True while any attack phase counter is positive; artilleryDelay is not checked because
        // it only matters while artilleryWaves is positive.
        return artilleryWaves > 0
                || colosseumTicks > 0
                || laserTicks > 0
                || supernovaCharge > 0
                || supernovaTravel > 0
                || supernovaAftershock > 0;
    }

    private void clearWeakMobs() {
        // Grows the titan's bounding box by 20 on every side and calls m_146870_ on each matching
        // entity found inside it.
        AABB area = m_20191_().m_82400_(20.0);

        List<LivingEntity> entities = TitanHitboxHelper.getLivingEntities(m_9236_(), area, entity ->
                entity != this
                        && !(entity instanceof Player)
                        && !(entity instanceof Blaze)
                        && !(entity instanceof BlazeTitanEntity)
                        && !isTitan(entity)
        );
        entities.forEach(Entity::m_146870_);
    }

    private void startArtillery() {
        // With the delay at 1, the first volley fires on the second tickArtillery call; each later
        // volley fires on the 25th call after the one before, because of the post-decrement test
        // against 24.
        artilleryWaves = 3;
        artilleryDelay = 1;
        artilleryCooldown = ARTILLERY_CD;
        sound(SoundEvents.f_11705_, 10.0F, 0.45F);
    }

    private void tickArtillery() {
        if (artilleryWaves <= 0) {
            return;
        }

        LivingEntity target = m_5448_();

        // Losing a valid target drops every remaining volley, while the cooldown stays at its full
        // reset value.
        if (!validTarget(target)) {
            artilleryWaves = 0;
            return;
        }

        // Keeps facing the target during the waits between volleys as well.
        m_21563_().m_24960_(target, 30.0F, 30.0F);

        if (artilleryDelay-- > 0) {
            return;
        }

        // Aim ahead of the target along its current movement
        Vec3 predicted = centerOf(target).m_82549_(target.m_20184_().m_82490_(12.0));
        // The spawn ring is 0.35 of m_20205_(), but never less than 8.
        double radius = Math.max(8.0, m_20205_() * 0.35);

        // Eight fireballs spaced 45 degrees apart, each raised to 0.65 of m_20206_() plus a random
        // extra of up to 10.
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2.0 * i / 8.0;
            Vec3 spawn = new Vec3(
                    m_20185_() + Math.cos(angle) * radius,
                    m_20186_() + m_20206_() * 0.65 + f_19796_.m_188500_() * 10.0,
                    m_20189_() + Math.sin(angle) * radius
            );

            // A random offset per axis (scaled by 3, 2 and 3) spreads the eight shots around the
            // predicted point.
            Vec3 spread = new Vec3(
                    f_19796_.m_188583_() * 3.0,
                    f_19796_.m_188583_() * 2.0,
                    f_19796_.m_188583_() * 3.0
            );

            // Each shot flies along the unit vector from its spawn point to its jittered aim
            // point, with a blast radius of 5, 60 damage (36 after scaling) and 8 fire seconds.
            Vec3 direction = predicted.m_82549_(spread).m_82546_(spawn).m_82541_();
            spawnFireball(spawn, direction, 5.0F, 60.0F, 8);
        }

        particles(ParticleTypes.f_123755_, m_20182_().m_82520_(0.0, m_20206_() * 0.65, 0.0), 30, 6.0, 0.08);
        sound(SoundEvents.f_11705_, 10.0F, 0.60F);

        artilleryWaves--;
        // After the third volley artilleryWaves reaches 0, which ends the attack.
        artilleryDelay = 24;
    }

    private void startColosseum(LivingEntity target) {
        // The ring starts at 1.4 times the target's m_20205_(), but never less than 40, and is
        // centred on the target's position, not its middle.
        colosseumTicks = 100;
        colosseumCenter = target.m_20182_();
        colosseumRadius = Math.max(40.0, target.m_20205_() * 1.4);
        colosseumCooldown = COLOSSEUM_CD;
        sound(SoundEvents.f_11701_, 10.0F, 0.45F);
    }

    private void tickColosseum() {
        if (colosseumTicks <= 0) {
            return;
        }

        // The ring shrinks from its start radius to 9 blocks over the attack
        double progress = 1.0 - colosseumTicks / 100.0;
        // For a start radius of 40 with 50 steps left, progress is 0.5 and the radius is 40 + (9 -
        // 40) * 0.5 = 24.5; on the last step it is about 9.3.
        double radius = colosseumRadius + (9.0 - colosseumRadius) * progress;

        // The checks below use the count before this call's decrement, so a count of 100 fires the
        // particle ring, fireballs and ring damage together on the first step.
        if (colosseumTicks % 10 == 0) {
            horizontalRing(colosseumCenter, radius, 16, ParticleTypes.f_123744_);
        }

        // At counts 100, 75, 50 and 25, six fireballs appear 40 blocks above points on the current
        // ring and fall straight down, each with 120 damage.
        if (colosseumTicks % 25 == 0) {
            for (int i = 0; i < 6; i++) {
                double angle = Math.PI * 2.0 * i / 6.0;
                Vec3 spawn = new Vec3(
                        colosseumCenter.f_82479_ + Math.cos(angle) * radius,
                        colosseumCenter.f_82480_ + 40.0,
                        colosseumCenter.f_82481_ + Math.sin(angle) * radius
                );

                spawnFireball(spawn, new Vec3(0.0, -1.0, 0.0), 6.0F, 120.0F, 10);
            }

            sound(SoundEvents.f_11705_, 8.0F, 0.7F);
        }

        // Every 20th count, entities within 7 blocks of the ring line take 100 base damage.
        if (colosseumTicks % 20 == 0) {
            damageRing(colosseumCenter, radius, 7.0, 100.0F);
        }

        // The pre-decrement makes the finale happen on the same call the count reaches zero: a
        // 32-block sphere of 260 base damage and 20 fire seconds.
        if (--colosseumTicks == 0) {
            damageArea(colosseumCenter, 32.0, 260.0F, 20);
            burst(colosseumCenter, 25.0);
        }
    }

    private void startLaser(LivingEntity target) {
        // The laser starts as a ring of 2.2 times the target's m_20205_(), but never less than 80,
        // and shrinks to 12 over its 120 steps.
        laserTicks = 120;
        laserCenter = centerOf(target);
        laserRadius = Math.max(80.0, target.m_20205_() * 2.2);
        laserCooldown = LASER_CD;

        // Writes the synced id first, then broadcasts event 80, so the client can resolve the
        // target once its countdown begins.
        f_19804_.m_135381_(LASER_TARGET, target.m_19879_());
        m_9236_().m_7605_(this, (byte) 80);
        sound(SoundEvents.f_11736_, 15.0F, 0.4F);
    }

    private void tickLaser() {
        if (laserTicks <= 0) {
            return;
        }

        LivingEntity target = m_5448_();

        if (validTarget(target)) {
            // Moves laserCenter a 0.10 step toward the target's centre on each call, so it trails
            // behind a moving target; if the target is lost, the laser keeps its last centre.
            laserCenter = laserCenter.m_165921_(centerOf(target), 0.10);
        }

        double progress = 1.0 - laserTicks / 120.0;
        double radius = laserRadius + (12.0 - laserRadius) * progress;
        // The same rotation formula as m_8107_, so the vertical damage rings line up with the
        // drawn ones.
        double rotation = f_19797_ * 0.065;

        // Every 15th count, entities near any of the three rings take 60 base damage and 8 fire
        // seconds.
        if (laserTicks % 15 == 0) {
            damageLaser(laserCenter, radius, rotation, 60.0F);
        }

        if (laserTicks % 20 == 0) {
            // Pitch rises from 0.5 toward 1.5 as progress goes from 0 to 1.
            sound(SoundEvents.f_11739_, 12.0F, 0.5F + (float) progress);
        }

        // At zero, a 50-block sphere takes 340 base damage, and LASER_TARGET goes back to -1.
        if (--laserTicks == 0) {
            damageArea(laserCenter, 50.0, 340.0F, 20);
            burst(laserCenter, 45.0);
            f_19804_.m_135381_(LASER_TARGET, -1);
        }
    }

    private void drawClientLaser(Vec3 center, double radius, double rotation) {
        // Each of the 72 angles places one point on the two vertical rings, which are 90 degrees
        // apart, and one on the flat ring; seeds i, i+1 and i+2 vary the colours between
        // neighbours.
        int points = 72;

        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2.0 * i / points;

            Vec3 tilted = ringPoint(center, radius, angle, rotation);
            Vec3 crossed = ringPoint(center, radius, angle, rotation + Math.PI / 2.0);
            Vec3 flat = new Vec3(
                    center.f_82479_ + Math.cos(angle) * radius,
                    center.f_82480_,
                    center.f_82481_ + Math.sin(angle) * radius
            );

            addClientLaserParticle(tilted, i);
            addClientLaserParticle(crossed, i + 1);
            addClientLaserParticle(flat, i + 2);
        }

        // Only the last 30 client steps add the converging spokes.
        if (clientLaserTicks <= 30) {
            drawLaserConvergence(center, radius, rotation);
        }
    }

    private Vec3 ringPoint(Vec3 center, double radius, double angle, double rotation) {
        // Builds a circle in a vertical plane and then spins that plane about the vertical axis by
        // rotation; verticalRingDistance measures against the same circle.
        double horizontal = Math.cos(angle) * radius;
        double vertical = Math.sin(angle) * radius;

        return new Vec3(
                center.f_82479_ + horizontal * Math.cos(rotation),
                center.f_82480_ + vertical,
                center.f_82481_ + horizontal * Math.sin(rotation)
        );
    }

    private void addClientLaserParticle(Vec3 pos, int seed) {
        m_9236_().m_7106_(
                seed % 2 == 0 ? ORANGE_LASER : GOLD_LASER,
                pos.f_82479_,
                pos.f_82480_,
                pos.f_82481_,
                0.0,
                0.0,
                0.0
        );

        // One point in four also gets a particle of type f_123744_ with a slight upward speed of
        // 0.01.
        if (seed % 4 == 0) {
            m_9236_().m_7106_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0.0, 0.01, 0.0);
        }
    }

    private void drawLaserConvergence(Vec3 center, double radius, double rotation) {
        for (int i = 0; i < 6; i++) {
            // Six spokes run from the ring to its centre, with heights swinging by sin(2 * angle)
            // times 0.35 of the radius; t steps by 0.08, giving about 13 points per spoke, orange
            // on the outer half and gold on the inner.
            double angle = rotation + Math.PI * 2.0 * i / 6.0;

            Vec3 far = new Vec3(
                    center.f_82479_ + Math.cos(angle) * radius,
                    center.f_82480_ + Math.sin(angle * 2.0) * radius * 0.35,
                    center.f_82481_ + Math.sin(angle) * radius
            );

            for (double t = 0.0; t <= 1.0; t += 0.08) {
                Vec3 point = far.m_165921_(center, t);

                m_9236_().m_7106_(
                        t < 0.5 ? ORANGE_LASER : GOLD_LASER,
                        point.f_82479_,
                        point.f_82480_,
                        point.f_82481_,
                        0.0,
                        0.0,
                        0.0
                );
            }
        }
    }

    private void damageLaser(Vec3 center, double radius, double rotation, float damage) {
        // A cube reaching radius + 8 past the centre only narrows the search; the exact hit test
        // follows.
        AABB area = new AABB(
                center.f_82479_ - radius - 8.0,
                center.f_82480_ - radius - 8.0,
                center.f_82481_ - radius - 8.0,
                center.f_82479_ + radius + 8.0,
                center.f_82480_ + radius + 8.0,
                center.f_82481_ + radius + 8.0
        );

        TitanHitboxHelper.getLivingEntities(m_9236_(), area, this::validTarget).forEach(entity -> {
            // An entity is hit if any of its hitboxes has its centre within beam distance of any
            // of the three rings. The beam is half the box's largest side, with a floor of 4, so a
            // 2-block box needs to be within 4 and a 30-block box within 15.
            boolean near = TitanHitboxHelper.anyHitboxMatches(entity, box -> {
                Vec3 local = box.m_82399_().m_82546_(center);
                double horizontal = horizontalRingDistance(local, radius);
                double vertical = verticalRingDistance(local, radius, rotation);
                double crossed = verticalRingDistance(local, radius, rotation + Math.PI / 2.0);
                double beam = Math.max(4.0, Math.max(box.m_82362_(), Math.max(box.m_82376_(), box.m_82385_())) * 0.5);
                return Math.min(horizontal, Math.min(vertical, crossed)) <= beam;
            });

            if (near) {
                hurtTarget(entity, damage, 8);
            }
        });
    }

    private double horizontalRingDistance(Vec3 local, double radius) {
        // Distance from a point to the flat circle of the given radius, combining the radial gap
        // and the height: for local (30, 4, 0) and radius 27 it is sqrt(9 + 16) = 5.
        double r = Math.sqrt(local.f_82479_ * local.f_82479_ + local.f_82481_ * local.f_82481_);
        return Math.sqrt(square(r - radius) + square(local.f_82480_));
    }

    private double verticalRingDistance(Vec3 local, double radius, double rotation) {
        // Rotates the point into the ring's frame, where x runs along the ring's horizontal axis
        // and z is the offset from the ring's plane. A point from ringPoint maps to z = 0, so its
        // distance is zero.
        double x = local.f_82479_ * Math.cos(rotation) + local.f_82481_ * Math.sin(rotation);
        double z = -local.f_82479_ * Math.sin(rotation) + local.f_82481_ * Math.cos(rotation);
        double r = Math.sqrt(x * x + local.f_82480_ * local.f_82480_);
        return Math.sqrt(square(r - radius) + square(z));
    }

    private static double square(double value) {
        return value * value;
    }

    private void startSupernova() {
        // Starts a 60-step charge; the cooldown is reset now, so a charge cancelled later still
        // costs the full 900.
        supernovaCharge = 60;
        supernovaCooldown = SUPERNOVA_CD;
        m_21573_().m_26573_();
        sound(SoundEvents.f_11701_, 14.0F, 0.25F);
    }

    private void tickSupernova() {
        // Charge phase; losing the target cancels it with no launch.
        if (supernovaCharge > 0) {
            LivingEntity target = m_5448_();

            if (!validTarget(target)) {
                supernovaCharge = 0;
                return;
            }

            m_21573_().m_26573_();
            m_21563_().m_24960_(target, 30.0F, 30.0F);

            // Every 4th step, the three particle clouds widen as progress runs from 0 toward 1.
            if (supernovaCharge % 4 == 0) {
                double progress = 1.0 - supernovaCharge / 60.0;
                Vec3 chargePos = supernovaChargePosition();

                particles(ParticleTypes.f_123744_, chargePos, 25, 2.0 + progress * 4.0, 0.05);
                particles(ParticleTypes.f_123745_, chargePos, 8, 1.0 + progress * 2.0, 0.02);
                particles(ParticleTypes.f_123756_, chargePos, 3, 1.0 + progress, 0.0);
            }

            if (supernovaCharge % 20 == 0) {
                sound(SoundEvents.f_11705_, 10.0F, 0.4F);
            }

            // Launching sets supernovaTravel to 100, so the travel block below makes the first
            // move on this same call.
            if (--supernovaCharge == 0) {
                launchSupernova(target);
            }
        }

        if (supernovaTravel > 0) {
            moveSupernova();
        }

        // explodeSupernova sets 31 and this block then lowers it to 30 in the same call, so the
        // 22-block wave fires at once, the 34-block wave 10 calls later and the 48-block wave 10
        // calls after that.
        if (supernovaAftershock > 0) {
            supernovaAftershock--;

            if (supernovaAftershock == 30) {
                supernovaWave(22.0, 120.0F);
            }

            if (supernovaAftershock == 20) {
                supernovaWave(34.0, 180.0F);
            }

            if (supernovaAftershock == 10) {
                supernovaWave(48.0, 300.0F);
            }
        }
    }

    private Vec3 supernovaChargePosition() {
        return m_20182_().m_82520_(0.0, m_20206_() * 0.72, 0.0);
    }

    private void launchSupernova(LivingEntity target) {
        supernovaPos = supernovaChargePosition();
        supernovaTarget = centerOf(target);
        // The orb moves 3 blocks per call, so 100 moves cover at most 300 blocks.
        supernovaVelocity = supernovaTarget.m_82546_(supernovaPos).m_82541_().m_82490_(3.0);
        supernovaTravel = 100;
        sound(SoundEvents.f_11705_, 18.0F, 0.2F);
    }

    private void moveSupernova() {
        LivingEntity target = m_5448_();

        if (validTarget(target)) {
            // Steer gradually towards the target while keeping a constant speed
            supernovaTarget = centerOf(target);
            Vec3 desired = supernovaTarget.m_82546_(supernovaPos).m_82541_().m_82490_(3.0);
            // Keeps 90 percent of the old heading and adds 10 percent of the direct one, then
            // rescales to length 3, so turns are gradual and the speed stays fixed.
            supernovaVelocity = supernovaVelocity.m_82490_(0.90)
                    .m_82549_(desired.m_82490_(0.10))
                    .m_82541_()
                    .m_82490_(3.0);
        }

        supernovaPos = supernovaPos.m_82549_(supernovaVelocity);

        if (supernovaTravel % 2 == 0) {
            particles(ParticleTypes.f_123744_, supernovaPos, 30, 2.5, 0.06);
            particles(ParticleTypes.f_123745_, supernovaPos, 10, 1.5, 0.03);
        }

        supernovaTravel--;

        BlockPos block = BlockPos.m_274561_(supernovaPos.f_82479_, supernovaPos.f_82480_, supernovaPos.f_82481_);
        // The hit radius is 0.35 of the target's m_20205_(), but never below 6; if the target is
        // lost it is 6 around the last known target centre.
        double hitRadius = validTarget(target) ? Math.max(6.0, target.m_20205_() * 0.35) : 6.0;

        // Explodes on reaching the target, when the block state at the orb fails m_60795_, or when
        // the 100 moves run out.
        if (supernovaPos.m_82557_(supernovaTarget) <= hitRadius * hitRadius
                || !m_9236_().m_8055_(block).m_60795_()
                || supernovaTravel <= 0) {
            explodeSupernova();
        }
    }

    private void explodeSupernova() {
        // Clearing supernovaTravel stops further moves, and the explosion point is fixed for all
        // three waves.
        supernovaTravel = 0;
        supernovaExplosion = supernovaPos;
        supernovaAftershock = 31;
        burst(supernovaExplosion, 15.0);
    }

    private void supernovaWave(double radius, float damage) {
        // The three waves deal 120, 180 and 300 base damage (72, 108 and 180 after scaling) with
        // 25 fire seconds each.
        damageArea(supernovaExplosion, radius, damage, 25);
        horizontalRing(supernovaExplosion, radius, 20, ParticleTypes.f_123744_);
        burst(supernovaExplosion, radius);
    }

    private void spawnFireball(Vec3 position, Vec3 direction, float radius, float damage, int fireSeconds) {
        // The fireball carries its own blast radius, damage and fire seconds, and applies them
        // through this titan when it hits.
        TitanFireball fireball = new TitanFireball(m_9236_(), this, direction, radius, damage, fireSeconds);
        fireball.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
        m_9236_().m_7967_(fireball);
    }

    private void damageRing(Vec3 center, double radius, double hitDistance, float damage) {
        // The box reaches 60 blocks above and below the centre, and the hit test uses only
        // horizontal distance.
        AABB area = new AABB(
                center.f_82479_ - radius - hitDistance,
                center.f_82480_ - 60.0,
                center.f_82481_ - radius - hitDistance,
                center.f_82479_ + radius + hitDistance,
                center.f_82480_ + 60.0,
                center.f_82481_ + radius + hitDistance
        );

        TitanHitboxHelper.getLivingEntities(m_9236_(), area, this::validTarget).forEach(entity -> {
            double dx = entity.m_20185_() - center.f_82479_;
            double dz = entity.m_20189_() - center.f_82481_;
            double r = Math.sqrt(dx * dx + dz * dz);

            // Tests an entity's position against the ring line: with radius 24.5 and hitDistance
            // 7, entities between 17.5 and 31.5 blocks out horizontally are hit.
            if (Math.abs(r - radius) <= hitDistance) {
                hurtTarget(entity, damage, 10);
            }
        });
    }

    private void damageArea(Vec3 center, double radius, float damage, int fireSeconds) {
        AABB area = new AABB(
                center.f_82479_ - radius,
                center.f_82480_ - radius,
                center.f_82481_ - radius,
                center.f_82479_ + radius,
                center.f_82480_ + radius,
                center.f_82481_ + radius
        );

        // A sphere test on entity centres, compared squared: a radius of 32 allows a squared
        // distance of up to 1024.
        double maxDistanceSq = radius * radius;

        TitanHitboxHelper.getLivingEntities(m_9236_(), area, this::validTarget).forEach(entity -> {
            Vec3 entityCenter = centerOf(entity);
            double distanceSq = center.m_82557_(entityCenter);

            if (distanceSq <= maxDistanceSq) {
                hurtTarget(entity, damage, fireSeconds);
            }
        });
    }

    private void hurtTarget(LivingEntity target, float baseDamage, int fireSeconds) {
        // The damage source names this titan as the attacker, and m_20254_ then receives the fire
        // seconds.
        target.m_6469_(m_269291_().m_269333_(this), baseDamage * DAMAGE_MULTIPLIER);
        target.m_20254_(fireSeconds);
    }

    private void horizontalRing(Vec3 center, double radius, int points, ParticleOptions particle) {
        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2.0 * i / points;

            particles(
                    particle,
                    new Vec3(center.f_82479_ + Math.cos(angle) * radius, center.f_82480_, center.f_82481_ + Math.sin(angle) * radius),
                    1,
                    0.08,
                    0.0
            );
        }
    }

    private void burst(Vec3 pos, double radius) {
        // The cloud's spread is 0.3 of the radius, capped at 10, so a 45-block burst spreads only
        // 10.
        particles(ParticleTypes.f_123812_, pos, 1, 1.0, 0.0);
        particles(ParticleTypes.f_123744_, pos, 50, Math.min(radius * 0.3, 10.0), 0.1);
        soundAt(SoundEvents.f_11913_, pos, 14.0F, 0.4F);
    }

    private void particles(ParticleOptions options, Vec3 pos, int count, double spread, double speed) {
        // Does nothing unless the level is a ServerLevel.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    options,
                    pos.f_82479_,
                    pos.f_82480_,
                    pos.f_82481_,
                    count,
                    spread,
                    spread,
                    spread,
                    speed
            );
        }
    }

    private void sound(SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    private void soundAt(SoundEvent sound, Vec3 pos, float volume, float pitch) {
        // Plays at the given point rather than at the titan, and only on a ServerLevel.
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, sound, SoundSource.HOSTILE, volume, pitch);
        }
    }

    private static Vec3 centerOf(LivingEntity entity) {
        // The position raised by half of m_20206_(); all aiming and sphere tests use this point.
        return entity.m_20182_().m_82520_(0.0, entity.m_20206_() * 0.5, 0.0);
    }

    /**
     * A LargeFireball whose impact damage comes from the owning titan's damageArea rather than
     * from the parent's impact handling.
     */
    private static class TitanFireball extends LargeFireball {
        private final float radius;
        private final float damage;
        private final int fireSeconds;

        private TitanFireball(Level level, BlazeTitanEntity owner, Vec3 direction, float radius, float damage, int fireSeconds) {
            super(level, owner, direction.f_82479_, direction.f_82480_, direction.f_82481_, 1);
            this.radius = radius;
            this.damage = damage;
            this.fireSeconds = fireSeconds;
        }

        @Override
        public void m_8119_() {
            super.m_8119_();

            // On the server, a fireball that has hit nothing after 100 of its own steps is
            // removed.
            if (!m_9236_().m_5776_() && f_19797_ >= 100) {
                m_146870_();
            }
        }

        @Override
        protected void m_6532_(HitResult result) {
            // super is not called, so the parent's impact handling is skipped. The area damage
            // needs a BlazeTitanEntity owner, but the fireball is removed either way.
            if (!m_9236_().m_5776_()) {
                if (m_19749_() instanceof BlazeTitanEntity titan) {
                    titan.damageArea(m_20182_(), radius, damage, fireSeconds);
                    titan.burst(m_20182_(), radius);
                }
                m_146870_();
            }
        }
    }

    private static class TitanAttackGoal extends Goal {
        private final BlazeTitanEntity titan;

        private TitanAttackGoal(BlazeTitanEntity titan) {
            this.titan = titan;
            // Claims only LOOK, so movement goals keep running alongside it.
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Active exactly while the current target passes validTarget.
            return titan.validTarget(titan.m_5448_());
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = titan.m_5448_();

            // The target can change between the start check and this step, so it is checked again.
            if (!titan.validTarget(target)) {
                return;
            }

            titan.m_21563_().m_24960_(target, 30.0F, 30.0F);

            // Targets more than 256 blocks away (squared 65536) are looked at but not attacked.
            if (titan.m_20280_(target) > 256.0 * 256.0) {
                return;
            }

            // Only one attack runs at a time; cooldowns keep falling meanwhile.
            if (titan.attackRunning()) {
                return;
            }

            // The first ready cooldown in this order wins, so supernova is preferred to laser,
            // laser to colosseum and colosseum to artillery.
            if (titan.supernovaCooldown <= 0) {
                titan.startSupernova();
            } else if (titan.laserCooldown <= 0) {
                titan.startLaser(target);
            } else if (titan.colosseumCooldown <= 0) {
                titan.startColosseum(target);
            } else if (titan.artilleryCooldown <= 0) {
                titan.startArtillery();
            }
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns true for damage type f_268671_ and for attacks that
        // TitanCombatOwnership.isOwnAttack reports as this titan's own.
        if (source.m_276093_(DamageTypes.f_268671_) || TitanCombatOwnership.isOwnAttack(this, source)) return true;
        return super.m_6673_(source);
    }

    public boolean m_5825_() {
        return false;
    }

    public boolean m_6128_() {
        return false;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_11701_;
    }

    public SoundEvent m_7975_(DamageSource ds) {
        return SoundEvents.f_11704_;
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_11703_;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scales the parent's dimensions for every pose by 10.
        return super.m_6972_(pose).m_20388_(10f);
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity entity) {}

    protected void m_6138_() {}

    public static void init() {}

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Drops one BLAZERING item 1 block above the titan's position, after the parent's drops.
        ItemEntity entityToSpawn = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), new ItemStack(TitansmodModItems.BLAZERING.get()));
        entityToSpawn.m_32060_();
        entityToSpawn.m_146915_(true);
        entityToSpawn.m_32064_();
        entityToSpawn.m_20331_(true);
        this.m_9236_().m_7967_(entityToSpawn);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 40000);
        builder = builder.m_22268_(Attributes.f_22284_, 30);
        builder = builder.m_22268_(Attributes.f_22281_, 45);
        builder = builder.m_22268_(Attributes.f_22277_, 128);
        builder = builder.m_22268_(Attributes.f_22278_, 1);
        builder = builder.m_22268_(Attributes.f_22282_, 5);
        return builder;
    }
}
