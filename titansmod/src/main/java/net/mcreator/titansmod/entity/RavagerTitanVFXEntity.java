/*
 * Runs timed particle shows and scheduled damage around a fixed point for one of eight numbered
 * modes, on an entity that takes no damage and has its motion zeroed every tick. A spawner calls
 * configure, which writes mode, lifetime, owner and target entity ids, radius and variant into
 * synched entity data, so both sides read the same settings. Each m_8119_ tick zeroes motion and,
 * for two modes, snaps to an anchor entity. When m_5776_ is true it spawns particles keyed to the
 * age counter f_19797_; otherwise tickServerDamage runs the mode's damage through the owning
 * RavagerTitanEntity's vfx methods. One-shot events fire at exact ages guarded by lastServerEvent,
 * while bell and stampede hits are remembered per target UUID in bitmasks so a wave or pass
 * strikes each target once.
 */
package net.mcreator.titansmod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class RavagerTitanVFXEntity extends Monster {
    /**
     * Built once and shared by all instances; used only as ring, burst and line particles in
     * spawnClientParticles.
     */
    private static final BlockParticleOption DARK_ROCK =
            new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_152559_.m_49966_());
    private static final BlockParticleOption RAID_ROCK =
            new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50706_.m_49966_());

    /**
     * Values stored in DATA_MODE. Only modes 1, 2, 5, 7 and 8 have a damage branch in
     * tickServerDamage; 3, 4 and 6 are particles only, and 4 and 6 also follow an anchor. Any
     * other value does nothing on either side.
     */
    public static final int BLACK_BELL = 1;
    public static final int SEVEN_BANNERS = 2;
    public static final int FANG_CATHEDRAL = 3;
    public static final int LIVING_FORTRESS = 4;
    public static final int LAST_RAID = 5;
    public static final int OMEN_TRIBUNAL = 6;
    public static final int MEMORY_STAMPEDE = 7;
    public static final int OMEN_BOARD = 8;

    /**
     * Six accessors registered against this class; m_8097_ gives the defaults and configure
     * overwrites them.
     */
    private static final EntityDataAccessor<Integer> DATA_MODE =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_LIFETIME =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_OWNER =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_TARGET =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_RADIUS =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_VARIANT =
            SynchedEntityData.m_135353_(RavagerTitanVFXEntity.class, EntityDataSerializers.f_135028_);

    // One bit per bell wave that has already hit the entity
    private final Map<UUID, Integer> bellHitMask = new HashMap<>();
    // One bit per (lap, lane) stampede pass that has already hit the entity
    private final Map<UUID, Long> stampedeHits = new HashMap<>();
    /**
     * Age of the last one-shot event fired. MIN_VALUE matches no real age, so the first scheduled
     * event always fires. It is not synched, and only the damage methods read or write it.
     */
    private int lastServerEvent = Integer.MIN_VALUE;

    /**
     * Ignores the packet's contents and builds the entity from the registered type; the real
     * settings arrive later through the synched data.
     */
    public RavagerTitanVFXEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TitansmodModEntities.RAVAGER_TITAN_VFX.get(), world);
    }

    public RavagerTitanVFXEntity(EntityType<RavagerTitanVFXEntity> type, Level world) {
        super(type, world);
        this.f_21364_ = 0;
        this.m_21557_(true);
        this.m_20242_(true);
        this.m_20225_(true);
        this.m_20331_(true);
        // f_19794_ and f_19811_ are set again on every tick in m_8119_, so anything that resets
        // them between ticks is undone.
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MODE, BLACK_BELL);
        this.f_19804_.m_135372_(DATA_LIFETIME, 20);
        // A negative owner or target id means none: getOwnerTitan and followAnchor both skip the
        // lookup when the id is below zero.
        this.f_19804_.m_135372_(DATA_OWNER, -1);
        this.f_19804_.m_135372_(DATA_TARGET, -1);
        this.f_19804_.m_135372_(DATA_RADIUS, 32F);
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
    }

    /**
     * Lifetime is clamped to at least 1 and radius to at least 4. For example,
     * configure(BLACK_BELL, 0, id, -1, 2F, 0) stores lifetime 1 and radius 4. Mode and variant are
     * stored unchecked.
     */
    public void configure(int mode, int lifetime, int ownerId, int targetId, float radius, int variant) {
        this.f_19804_.m_135381_(DATA_MODE, mode);
        this.f_19804_.m_135381_(DATA_LIFETIME, Math.max(1, lifetime));
        this.f_19804_.m_135381_(DATA_OWNER, ownerId);
        this.f_19804_.m_135381_(DATA_TARGET, targetId);
        this.f_19804_.m_135381_(DATA_RADIUS, Math.max(4F, radius));
        this.f_19804_.m_135381_(DATA_VARIANT, variant);
    }

    public int getVfxMode() {
        return this.f_19804_.m_135370_(DATA_MODE);
    }

    public int getVfxLifetime() {
        return this.f_19804_.m_135370_(DATA_LIFETIME);
    }

    public int getVfxOwnerId() {
        return this.f_19804_.m_135370_(DATA_OWNER);
    }

    public int getVfxTargetId() {
        return this.f_19804_.m_135370_(DATA_TARGET);
    }

    public float getVfxRadius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    public int getVfxVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }

    /**
     * Age plus the partial tick, capped at the lifetime. With lifetime 20: age 19 and partial 0.5
     * give 19.5, but age 20 and partial 0.7 give 20.
     */
    public float getVfxAge(float partialTick) {
        return Math.min(getVfxLifetime(), this.f_19797_ + partialTick);
    }

    /**
     * Divides by at least 1 so a lifetime of 0 cannot divide by zero. Example: 19.5 / 20 = 0.975;
     * the result never exceeds 1.
     */
    public float getVfxProgress(float partialTick) {
        return Math.min(1F, getVfxAge(partialTick) / Math.max(1F, getVfxLifetime()));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.f_19794_ = true;
        this.f_19811_ = true;
        // Motion is cleared before followAnchor so that only the anchor snap moves the entity.
        // Particles spawned later in this tick are then placed relative to the anchor's current
        // spot.
        this.m_20256_(Vec3.f_82478_);
        followAnchor();

        if (this.m_9236_().m_5776_()) {
            spawnClientParticles();
        } else {
            tickServerDamage();
        }

        // Runs after damage, so events scheduled at exactly the lifetime still fire. For example,
        // LAST_RAID's final blast at age 240 needs a lifetime of at least 240, and any event later
        // than the lifetime never fires.
        if (!this.m_9236_().m_5776_() && this.f_19797_ >= getVfxLifetime()) {
            m_146870_();
        }
    }

    private void tickServerDamage() {
        RavagerTitanEntity owner = getOwnerTitan();
        // A missing or dead owner stops the effect at once, because all damage is dealt through
        // the owner's methods.
        if (owner == null || !owner.m_6084_()) {
            m_146870_();
            return;
        }

        switch (getVfxMode()) {
            case BLACK_BELL -> tickBlackBellDamage(owner);
            case SEVEN_BANNERS -> tickSevenBannersDamage(owner);
            case LAST_RAID -> tickLastRaidDamage(owner);
            case MEMORY_STAMPEDE -> tickStampedeDamage(owner);
            case OMEN_BOARD -> tickOmenBoardDamage(owner);
            default -> {
            }
        }
    }

    private RavagerTitanEntity getOwnerTitan() {
        Entity owner = getVfxOwnerId() < 0 ? null : this.m_9236_().m_6815_(getVfxOwnerId());
        // Returns null for any entity that is not a RavagerTitanEntity, which ends the effect in
        // tickServerDamage.
        return owner instanceof RavagerTitanEntity titan ? titan : null;
    }

    /**
     * Four waves start at ages 15, 35, 55 and 75 and each lasts 16 ticks (local 0 to 15). Each
     * wave's ring grows from radius 5 to 5 + maxRadius. With maxRadius 32 and local 6, the radius
     * is 5 + 32·6/15 = 17.8, so targets 14.3 to 21.3 blocks out are hit.
     */
    private void tickBlackBellDamage(RavagerTitanEntity owner) {
        float maxRadius = getVfxRadius();
        for (int wave = 0; wave < 4; wave++) {
            int local = this.f_19797_ - (15 + wave * 20);
            if (local < 0 || local > 15) {
                continue;
            }
            double radius = 5D + maxRadius * local / 15D;
            double thickness = 3.5D;
            // The box only pre-filters candidates; the distance test below decides who is hit. Its
            // vertical reach of 80 means height barely matters.
            AABB area = this.m_20191_().m_82377_(radius + thickness, 80D, radius + thickness);
            // One bit per wave, so a target standing in the band for several ticks of one wave
            // takes 45 damage once, up to four times across the waves.
            int bit = 1 << wave;
            for (LivingEntity target : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, owner::canVfxHit)) {
                Vec3 point = target.m_20191_().m_82399_();
                double dx = point.f_82479_ - this.m_20185_();
                double dz = point.f_82481_ - this.m_20189_();
                // Horizontal distance from the centre of the target's box; y is ignored.
                double distance = Math.sqrt(dx * dx + dz * dz);
                // Only entities inside the expanding ring band are hit
                if (Math.abs(distance - radius) <= thickness) {
                    int mask = bellHitMask.getOrDefault(target.m_20148_(), 0);
                    if ((mask & bit) == 0) {
                        bellHitMask.put(target.m_20148_(), mask | bit);
                        owner.vfxHurt(target, 45F);
                    }
                }
            }
        }
        // Closing blast at age 98 over 0.9 × maxRadius for 280 damage, fired once.
        if (this.f_19797_ == 98 && lastServerEvent != 98) {
            lastServerEvent = 98;
            owner.vfxDamageArea(this.m_20182_(), maxRadius * 0.9D, 280F);
        }
    }

    /**
     * Impacts land at ages 30, 48, 66, 84, 102, 120 and 138 (30 + 18·banner). Each age matches at
     * most one banner, and lastServerEvent stops it from repeating.
     */
    private void tickSevenBannersDamage(RavagerTitanEntity owner) {
        float radius = getVfxRadius();
        for (int banner = 0; banner < 7; banner++) {
            int impact = 30 + banner * 18;
            if (this.f_19797_ != impact || lastServerEvent == impact) {
                continue;
            }
            lastServerEvent = impact;
            Vec3 center = this.m_20182_();
            if (banner == 0) {
                // A cross of two lines spanning ±radius along x and along z through the centre.
                owner.vfxDamageLine(center.m_82520_(-radius, 0, 0), center.m_82520_(radius, 0, 0), 4.5D, 100F);
                owner.vfxDamageLine(center.m_82520_(0, 0, -radius), center.m_82520_(0, 0, radius), 4.5D, 100F);
            } else if (banner == 1) {
                owner.vfxDamageRing(center, 18D, 7D, 125F);
            } else if (banner == 2) {
                for (int i = 0; i < 6; i++) {
                    // Six spokes 60° apart, each running from the centre out to the radius.
                    double angle = Math.PI * 2D * i / 6D;
                    owner.vfxDamageLine(center, center.m_82520_(Math.cos(angle) * radius, 0, Math.sin(angle) * radius), 4D, 115F);
                }
            } else if (banner == 4) {
                owner.vfxCurseArea(center, 25D);
            } else if (banner == 5) {
                // Offsets of 0.75 × radius on both axes. With radius 32, each diagonal runs from
                // (-24, -24) to (24, 24), about 67.9 blocks long.
                double diagonal = radius * 0.75D;
                owner.vfxDamageLine(center.m_82520_(-diagonal, 0, -diagonal), center.m_82520_(diagonal, 0, diagonal), 5D, 145F);
                owner.vfxDamageLine(center.m_82520_(-diagonal, 0, diagonal), center.m_82520_(diagonal, 0, -diagonal), 5D, 145F);
            } else if (banner == 6) {
                owner.vfxDamageArea(center, 31D, 320F);
            }
        }
    }

    /**
     * Schedule: street volleys at ages 35, 60 and 85, rows at 110, a ring at 175, crossing lines
     * at 210 and a final area at 240. The early return skips a tick whose age already fired.
     */
    private void tickLastRaidDamage(RavagerTitanEntity owner) {
        if (this.f_19797_ == lastServerEvent) {
            return;
        }
        float radius = getVfxRadius();
        if (this.f_19797_ == 35 || this.f_19797_ == 60 || this.f_19797_ == 85) {
            lastServerEvent = this.f_19797_;
            // Street angles are 0°, 45° and 90°, with damage rising 110, 125, 140.
            double angle = this.f_19797_ == 35 ? 0D : this.f_19797_ == 60 ? Math.PI * 0.25D : Math.PI * 0.5D;
            float damage = this.f_19797_ == 35 ? 110F : this.f_19797_ == 60 ? 125F : 140F;
            damageRaidStreets(owner, angle, radius, damage);
        } else if (this.f_19797_ == 110) {
            lastServerEvent = this.f_19797_;
            // Nine lines along x at z offsets -32 to 32 in steps of 8, each spanning ±radius,
            // raised 0.5.
            for (int row = -4; row <= 4; row++) {
                owner.vfxDamageLine(this.m_20182_().m_82520_(-radius, 0.5D, row * 8D), this.m_20182_().m_82520_(radius, 0.5D, row * 8D), 3D, 150F);
            }
        } else if (this.f_19797_ == 175) {
            lastServerEvent = this.f_19797_;
            owner.vfxDamageRing(this.m_20182_(), radius * 0.65D, 8D, 180F);
        } else if (this.f_19797_ == 210) {
            lastServerEvent = this.f_19797_;
            for (int i = 0; i < 6; i++) {
                // Uses π·i/6, only a half turn, because each line runs from -direction to
                // +direction through the centre. The six lines therefore give twelve evenly spaced
                // spokes 30° apart.
                double angle = Math.PI * i / 6D;
                Vec3 direction = new Vec3(Math.cos(angle), 0, Math.sin(angle));
                owner.vfxDamageLine(this.m_20182_().m_82546_(direction.m_82490_(radius)), this.m_20182_().m_82549_(direction.m_82490_(radius)), 5.5D, 165F);
            }
        } else if (this.f_19797_ == 240) {
            lastServerEvent = this.f_19797_;
            owner.vfxDamageArea(this.m_20182_(), radius * 0.9D, 650F);
        }
    }

    private void damageRaidStreets(RavagerTitanEntity owner, double angle, double radius, float damage) {
        Vec3 direction = new Vec3(Math.cos(angle), 0, Math.sin(angle));
        // The direction rotated 90° in the horizontal plane. Lanes are offset along it at -20,
        // -10, 0, 10 and 20. At angle 0 the direction is (1,0,0) and side is (0,0,1), so the lanes
        // run along x at those z offsets.
        Vec3 side = new Vec3(-direction.f_82481_, 0, direction.f_82479_);
        for (int lane = -2; lane <= 2; lane++) {
            Vec3 offset = side.m_82490_(lane * 10D);
            owner.vfxDamageLine(this.m_20182_().m_82549_(offset).m_82546_(direction.m_82490_(radius)),
                    this.m_20182_().m_82549_(offset).m_82549_(direction.m_82490_(radius)), 3.5D, damage);
        }
    }

    /**
     * Active from age 72 to 150 only. The radius is at least 24: with a configured radius of 32 it
     * becomes 27.52.
     */
    private void tickStampedeDamage(RavagerTitanEntity owner) {
        if (this.f_19797_ < 72 || this.f_19797_ > 150) {
            return;
        }
        double radius = Math.max(24D, getVfxRadius() * 0.86D);
        // The box pads 9 on x (the run direction) and 5 on z and is 10 tall. Targets are gathered
        // once per tick and then tested against each of the nine lanes.
        AABB area = new AABB(this.m_20185_() - radius - 9D, this.m_20186_(), this.m_20189_() - radius - 5D,
                this.m_20185_() + radius + 9D, this.m_20186_() + 10D, this.m_20189_() + radius + 5D);
        List<LivingEntity> targets = TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, owner::canVfxHit);
        for (int lane = -4; lane <= 4; lane++) {
            // Each lane advances 1.35 blocks per tick, lanes are staggered by 9, and x wraps
            // within [-radius, radius). Lane z positions step by radius/5, reaching ±0.8 × radius.
            double progress = this.f_19797_ * 1.35D + lane * 9D;
            double x = -radius + progress % (radius * 2D);
            double z = lane * radius / 5D;
            int lap = (int) (progress / (radius * 2D));
            // Shift binds looser than + and *, so the bit index is lap·9 + lane + 4, with lane + 4
            // between 0 and 8. At the minimum radius 24 and age 150, lane 4 has progress 238.5 and
            // lap 4, giving bit 44, so the bits fit in a long.
            long hitBit = 1L << lap * 9 + lane + 4;
            // A box from 4 behind to 8.5 ahead of the lane position, ±3.6 wide and 9.5 tall. A
            // target is hit when any of its hitboxes passes ravagerBox's m_82381_ test.
            AABB ravagerBox = new AABB(this.m_20185_() + x - 4D, this.m_20186_(), this.m_20189_() + z - 3.6D,
                    this.m_20185_() + x + 8.5D, this.m_20186_() + 9.5D, this.m_20189_() + z + 3.6D);
            for (LivingEntity target : targets) {
                UUID id = target.m_20148_();
                long previousHits = stampedeHits.getOrDefault(id, 0L);
                // The bit stops one pass from hitting every tick it overlaps a target. A new lap
                // gives a new bit, so a later pass of the same lane can hit again.
                if ((previousHits & hitBit) == 0 && TitanHitboxHelper.anyHitboxMatches(target, ravagerBox::m_82381_)) {
                    stampedeHits.put(id, previousHits | hitBit);
                    owner.vfxHurtUnscaled(target, 20F);
                }
            }
        }
    }

    private void tickOmenBoardDamage(RavagerTitanEntity owner) {
        // Three phases at ages 45, 80 and 115 map to 0, 1 and 2. The shape of each phase is
        // decided by the owner from the variant.
        if (this.f_19797_ != 45 && this.f_19797_ != 80 && this.f_19797_ != 115) {
            return;
        }
        if (lastServerEvent == this.f_19797_) {
            return;
        }
        lastServerEvent = this.f_19797_;
        int phase = this.f_19797_ == 45 ? 0 : this.f_19797_ == 80 ? 1 : 2;
        owner.vfxDamageOmenBoard(this.m_20182_(), getVfxVariant(), phase);
    }

    /**
     * All positions are offsets from this entity, applied in addParticle. The bell tolls at 15 +
     * 20n line up with the server's wave starts. Banner bursts at 18 + 18n come 12 ticks before
     * the server impacts at 30 + 18n.
     */
    private void spawnClientParticles() {
        int mode = getVfxMode();
        int age = this.f_19797_;
        double radius = getVfxRadius();
        if (mode == BLACK_BELL) {
            if (age % 3 == 0) {
                addRandomAround(ParticleTypes.f_123809_, radius * 0.48D, 10D, 28D, 0, 0.015D, 0);
                addRandomAround(ParticleTypes.f_123762_, radius * 0.35D, 4D, 22D, 0, 0.025D, 0);
            }
            for (int toll = 0; toll < 4; toll++) {
                if (age == 15 + toll * 20) {
                    spawnRingParticles(ParticleTypes.f_235898_, radius * 0.75D, 18, 0.4D, 0.08D);
                    addParticle(ParticleTypes.f_235902_, 0, 4, 0, 0, 0, 0);
                }
            }
        } else if (mode == SEVEN_BANNERS) {
            if (age % 4 == 0) {
                addRandomAround(age < 70 ? ParticleTypes.f_123771_ : ParticleTypes.f_123797_, radius * 0.8D, 0.2D, 25D, 0, 0.035D, 0);
            }
            for (int banner = 0; banner < 7; banner++) {
                if (age == 18 + banner * 18) {
                    // Banners sit on a circle of 0.72 × radius, 2π/7 apart.
                    double angle = Math.PI * 2D * banner / 7D;
                    double x = Math.cos(angle) * radius * 0.72D;
                    double z = Math.sin(angle) * radius * 0.72D;
                    spawnBurst(ParticleTypes.f_123797_, x, 15D, z, 15, 2.8D, 0.1D);
                    spawnBurst(RAID_ROCK, x, 0.5D, z, 12, 2D, 0.16D);
                }
            }
        } else if (mode == FANG_CATHEDRAL) {
            if (age % 5 == 0) {
                spawnRingParticles(DARK_ROCK, radius * 1.35D, 8, 0.25D, 0.1D);
            }
            // Eight waves at ages 25, 40, …, 130, each rotated π/7 from the last. Each is a line
            // of 19 particles through the centre spanning ±1.35 × radius.
            if (age >= 25 && age <= 130 && (age - 25) % 15 == 0) {
                int wave = (age - 25) / 15;
                double angle = wave * Math.PI / 7D;
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                for (int step = -9; step <= 9; step++) {
                    double distance = step * radius * 1.35D / 9D;
                    addParticle(DARK_ROCK, dx * distance, 0.35D, dz * distance, dx * 0.1D, 0.18D + f_19796_.m_188500_() * 0.18D, dz * 0.1D);
                }
            }
            if (age == 150) {
                spawnRingParticles(RAID_ROCK, radius * 1.4D, 30, 0.5D, 0.22D);
                addParticle(ParticleTypes.f_123812_, 0, 2, 0, 0, 0, 0);
            }
        } else if (mode == LIVING_FORTRESS) {
            if (age % 3 == 0) {
                addRandomAround(age % 6 == 0 ? ParticleTypes.f_123797_ : ParticleTypes.f_123809_, radius * 0.65D, -12D, 15D, 0, 0.03D, 0);
            }
            // && binds tighter than ||, so rings appear at ages 20, 40, …, 140 and also at 155,
            // which gets 24 particles instead of 10.
            if (age >= 20 && age <= 140 && age % 20 == 0 || age == 155) {
                spawnRingParticles(RAID_ROCK, radius * 0.65D, age == 155 ? 24 : 10, 0D, 0.16D);
            }
        } else if (mode == LAST_RAID) {
            if (age % 3 == 0) {
                addRandomAround(age < 175 ? ParticleTypes.f_123746_ : ParticleTypes.f_123745_, radius, 0.2D, 18D, 0, 0.045D, 0);
            }
            if (age == 35 || age == 60 || age == 85 || age == 110 || age == 140 || age == 175 || age == 210 || age == 240) {
                // The ring particle and height switch from age 210 on; age 240 gets 36 particles.
                spawnRingParticles(age >= 210 ? RAID_ROCK : DARK_ROCK, radius, age == 240 ? 36 : 18, 0.45D, 0.18D);
                addParticle(age == 240 ? ParticleTypes.f_123812_ : ParticleTypes.f_123747_, 0, age >= 210 ? 18 : 2, 0, 0, 0, 0);
            }
        } else if (mode == OMEN_TRIBUNAL) {
            if (age % 2 == 0) {
                addRandomAround(age < 100 ? ParticleTypes.f_123789_ : ParticleTypes.f_175830_, radius * 0.85D, -6D, 14D, 0, 0.025D, 0);
            }
            if (age == 110 || age == 122 || age == 134 || age == 146) {
                spawnBurst(ParticleTypes.f_175830_, 0, 0, 0, 26, 4D, 0.15D);
                addParticle(ParticleTypes.f_123747_, 0, 0, 0, 0, 0, 0);
            }
        } else if (mode == MEMORY_STAMPEDE) {
            if (age % 2 == 0) {
                // Uses the same advance as the server's lane 0 but with the raw radius rather than
                // the server's max(24, 0.86 × radius). The lane is picked at random among the nine
                // z positions.
                double x = -radius + (age * 1.35D) % (radius * 2D);
                double z = (f_19796_.m_188503_(9) - 4) * radius / 5D;
                spawnBurst(age < 72 ? ParticleTypes.f_123746_ : ParticleTypes.f_123759_, x, 0.6D, z, 3, 1.2D, 0.05D);
                addParticle(DARK_ROCK, x, 0.15D, z, 0, 0.12D, 0);
            }
        } else if (mode == OMEN_BOARD) {
            if (age % 3 == 0) {
                // Random cell on a 7 × 7 grid, from -24 to 24 in steps of 8 on each axis.
                double x = (f_19796_.m_188503_(7) - 3) * 8D;
                double z = (f_19796_.m_188503_(7) - 3) * 8D;
                spawnBurst(age < 80 ? ParticleTypes.f_123762_ : ParticleTypes.f_123771_, x, 0.25D, z, 2, 0.8D, 0.015D);
            }
            if (age == 45 || age == 80 || age == 115) {
                // The ring radius is fixed at 38 and not scaled by the configured radius.
                spawnRingParticles(RAID_ROCK, 38D, 28, 0.4D, 0.2D);
                addParticle(ParticleTypes.f_123747_, 0, 2, 0, 0, 0, 0);
            }
        }
    }

    private void addRandomAround(ParticleOptions particle, double radius, double minY, double maxY, double velocityX, double velocityY, double velocityZ) {
        double angle = f_19796_.m_188500_() * Math.PI * 2D;
        // The square root of the random fraction spreads points evenly over the disc's area
        // instead of crowding them near the centre.
        double distance = radius * Math.sqrt(f_19796_.m_188500_());
        addParticle(particle, Math.cos(angle) * distance, minY + f_19796_.m_188500_() * (maxY - minY), Math.sin(angle) * distance, velocityX, velocityY, velocityZ);
    }

    private void spawnRingParticles(ParticleOptions particle, double radius, int count, double y, double speed) {
        for (int i = 0; i < count; i++) {
            // count points evenly spaced around the circle. Each moves outward at speed and rises
            // at 0.08.
            double angle = Math.PI * 2D * i / count;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            addParticle(particle, cos * radius, y, sin * radius, cos * speed, 0.08D, sin * speed);
        }
    }

    private void spawnBurst(ParticleOptions particle, double x, double y, double z, int count, double spread, double speed) {
        for (int i = 0; i < count; i++) {
            // Offsets are scaled 0.35 horizontally and 0.2 vertically. Velocity is proportional to
            // the offset, so bursts fan outward, and abs keeps the vertical push at least 0.03
            // upward.
            double dx = f_19796_.m_188583_() * spread * 0.35D;
            double dy = f_19796_.m_188583_() * spread * 0.2D;
            double dz = f_19796_.m_188583_() * spread * 0.35D;
            addParticle(particle, x + dx, y + dy, z + dz, dx * speed, Math.abs(dy) * speed + 0.03D, dz * speed);
        }
    }

    private void addParticle(ParticleOptions particle, double x, double y, double z, double vx, double vy, double vz) {
        this.m_9236_().m_7106_(particle, this.m_20185_() + x, this.m_20186_() + y, this.m_20189_() + z, vx, vy, vz);
    }

    private void followAnchor() {
        int anchorId = -1;
        // Only LIVING_FORTRESS (follows the owner) and OMEN_TRIBUNAL (follows the target) have an
        // anchor; the other modes stay where they spawned.
        if (getVfxMode() == LIVING_FORTRESS) {
            anchorId = getVfxOwnerId();
        } else if (getVfxMode() == OMEN_TRIBUNAL) {
            anchorId = getVfxTargetId();
        }
        if (anchorId < 0) {
            return;
        }
        Entity anchor = this.m_9236_().m_6815_(anchorId);
        // A missing or dead anchor leaves the entity at its last position rather than ending it.
        if (anchor instanceof LivingEntity living && living.m_6084_()) {
            // Centres on the anchor at half its m_20206_ height. Fortress mode also copies the
            // anchor's m_146908_ and f_19859_.
            this.m_6034_(living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.5D, living.m_20189_());
            if (getVfxMode() == LIVING_FORTRESS) {
                this.m_146922_(living.m_146908_());
                this.f_19859_ = living.f_19859_;
            }
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity entity) {
    }

    protected void m_6138_() {
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6783_(double distance) {
        // Returns true for any value up to 1048576, which is 1024².
        return distance <= 1048576D;
    }

    public boolean m_142391_() {
        return false;
    }

    public SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    public SoundEvent m_5592_() {
        return null;
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1D)
                .m_22268_(Attributes.f_22279_, 0D)
                .m_22268_(Attributes.f_22281_, 0D)
                .m_22268_(Attributes.f_22277_, 1D);
    }
}
