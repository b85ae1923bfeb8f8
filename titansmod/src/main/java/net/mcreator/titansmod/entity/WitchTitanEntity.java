/*
 * Defines a huge hostile witch-like mob made of several hitbox parts that follow it each tick. A
 * server-side step routine clears nearby mobs, counts down two cooldowns, sometimes casts a
 * self-heal that scatters healing potions, and fires salvos of aimed splash potions at its current
 * target. The constructor builds the parts before reserving ids, and the id setter passes a block
 * of consecutive ids to them, so both must stay in step with TitanHitboxLayouts. On the server,
 * death drops four Heart Potion items. Damage and effect overrides consult TitanCombatOwnership so
 * that hits and harmful effects it caused itself are refused.
 */
package net.mcreator.titansmod.entity;

import java.util.List;
import java.util.Random;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Extends Monster, so the inherited goal selectors, attributes and effect handling apply unless
 * overridden below.
 */
public class WitchTitanEntity extends Monster {

    // Multi-part entity system
    private final WitchTitanPart[] titanParts;

    // Potion throwing system
    private int potionThrowCooldown = 0;
    /**
     * Ticks left before the next heal chance. It counts down once per server step and resets to
     * 400 whether or not the heal fires.
     */
    private int healingSpellCooldown = 0;
    /**
     * Own Random, used for the drop scatter, the heal roll, the poison choice, the heal-throw
     * angles and the aim variance.
     */
    private Random random = new Random();

    public WitchTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
        // The network spawn constructor ignores the packet contents and delegates with the
        // registered entity type.
        this(TitansmodModEntities.WITCH_TITAN.get(), world);
    }

    public WitchTitanEntity(EntityType<WitchTitanEntity> type, Level world) {
        super(type, world);
        // The parts must exist before the id call that follows, because the overridden id setter
        // passes ids straight into this.titanParts.
        this.titanParts = TitanHitboxLayouts.create(WitchTitanPart[]::new, (name, damageMultiplier) -> new WitchTitanPart(this, name, damageMultiplier), TitanHitboxLayouts.WITCH);
        // Reserves parts.length + 1 ids from the shared counter and takes the returned value plus
        // one for this entity, leaving the rest of the block for the parts. For example, with 5
        // parts and a counter of 100, the counter becomes 106 and this entity gets 101.
        m_20234_(f_19843_.getAndAdd(this.titanParts.length + 1) + 1);
        this.f_19811_ = true;
        this.m_274367_(2.0F);

        f_21364_ = 1700;

        m_21557_(false);
        m_21530_();
        this.m_6210_();
    }

    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        // Runs every time the id is set, so the part ids always follow this entity's current id.
        TitanHitboxLayouts.assignIds(this.titanParts, id);
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public WitchTitanPart[] getParts() {
        // titanParts can only be null before the constructor assigns it; callers get an empty
        // array then instead of null.
        return this.titanParts == null ? new WitchTitanPart[0] : this.titanParts;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Moves the parts after the inherited tick, so they use the updated position, with the
        // same WITCH layout the parts were created from.
        TitanHitboxLayouts.update(this, this.titanParts, TitanHitboxLayouts.WITCH);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's entity spawn packet rather than the inherited one.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // High priority melee attack
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
           @Override
           protected double m_6639_(LivingEntity entity) {
               // Reach is this entity's width squared plus the target's width. For example, widths
               // of 6 and 0.6 give 36.6.
               return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
           }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        // Retaliation sits at 3 in the target selector, below the player goal at 1.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        // Target players (not in creative or spectator mode) first with high priority
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, 10, true, false,
                player -> player instanceof Player && !((Player) player).m_7500_() && !((Player) player).m_5833_()));

        // Target other Titans
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, false, false, entity -> {
            // Matches on display-name text, so any entity whose name contains "Titan", including a
            // renamed mob, becomes a target. Self is excluded because its own name would otherwise
            // qualify.
            boolean isTitan = entity.m_7755_().getString().contains("Titan");
            boolean isSelf = entity == this;
            return isTitan && !isSelf;
        }));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Inherited death handling runs first. The drops follow only when f_46443_ is false.
        super.m_6667_(cause);
        if (!this.m_9236_().f_46443_) {
            // Spawn 4 Heart Potions when the Witch Titan dies
            for (int i = 0; i < 4; i++) {
                ItemStack heartPotion = new ItemStack(TitansmodModItems.HEART_POTION.get());
                // Each drop is offset up to 1 block either way on x and z and placed 1 block above
                // this entity's y.
                ItemEntity itemEntity = new ItemEntity(
                    this.m_9236_(),
                    this.m_20185_() + (this.random.nextDouble() - 0.5) * 2.0,
                    this.m_20186_() + 1.0,
                    this.m_20189_() + (this.random.nextDouble() - 0.5) * 2.0,
                    heartPotion
                );
                // Motion of up to 0.15 sideways on each axis and 0.3 to 0.5 upward spreads the
                // four potions apart.
                itemEntity.m_20334_(
                    (this.random.nextDouble() - 0.5) * 0.3,
                    0.3 + this.random.nextDouble() * 0.2,
                    (this.random.nextDouble() - 0.5) * 0.3
                );
                this.m_9236_().m_7967_(itemEntity);
            }
        }
    }

    @Override
    public void m_8024_() {
        super.m_8024_();

        if (!this.m_9236_().m_5776_()) {
            // Kill nearby mobs (except Titans, players, and other Witches) in 20 block radius
            AABB killBox = this.m_20191_().m_82400_(20.0);
            List<LivingEntity> nearbyMobs = TitanHitboxHelper.getLivingEntities(this.m_9236_(), killBox);

            // Runs every server step, so any entity entering the box that isn't a player, self, a
            // Witch instance or "Titan"-named is removed at once.
            for (LivingEntity mob : nearbyMobs) {
                // Don't kill Titans, players, self, or other Witches
                if (!(mob instanceof Player) && mob != this &&
                    !mob.m_7755_().getString().contains("Titan") &&
                    !(mob instanceof Witch)) {
                    // Kill the mob instantly
                    mob.m_6074_();
                }
            }

            // Decrease cooldowns
            if (potionThrowCooldown > 0) {
                potionThrowCooldown--;
            }
            if (healingSpellCooldown > 0) {
                healingSpellCooldown--;
            }

            // Healing spell system - may cast while below max health
            if (healingSpellCooldown <= 0 && this.m_21223_() < this.m_21233_()) {
                if (random.nextInt(100) < 50) { // 50% chance
                    performHealingSpell();
                }
                // The reset happens even when the roll fails, giving at most one heal chance per
                // 400 ticks while hurt. At full health the cooldown stays at 0 and the check
                // repeats every step.
                healingSpellCooldown = 400; // 20 seconds cooldown
            }

            // Potion throwing system
            LivingEntity currentTarget = this.m_5448_();
            // A salvo needs a live target and an expired cooldown.
            if (currentTarget != null && currentTarget.m_6084_() && potionThrowCooldown <= 0) {
                double distanceToTarget = this.m_20280_(currentTarget);

                // Only throw if target is within 25 blocks
                if (distanceToTarget <= 625.0) { // 25 blocks = 625 squared
                    // Throw a salvo of 10 potions
                    for (int i = 0; i < 10; i++) {
                        // Each of the 10 throws rolls on its own, so a salvo averages 2 poison and
                        // 8 other potions.
                        boolean throwPoison = random.nextInt(100) < 20; // 20% chance
                        throwPotionAt(currentTarget, throwPoison);
                    }
                    // After 10 decrements the cooldown reaches 0 and the check passes in that same
                    // step, so salvos can repeat every 10 steps.
                    potionThrowCooldown = 10; // Small cooldown for the salvo itself
                }
            }
        }
    }

    /**
     * Heals, tosses 30 healing splash potions almost straight up around itself, then adds
     * Regeneration at amplifier 1 for 400 ticks. It is reached only from the step routine after
     * the 50% roll.
     */
    private void performHealingSpell() {
        // Only do this on the server
        if (!(this.m_9236_() instanceof ServerLevel)) return;

        // Heal 180 health
        this.m_5634_(180.0F);

        // Throw 30 healing +2 potions in a random pattern
        for (int i = 0; i < 30; i++) {
            ItemStack healingPotion = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43581_);
            ThrownPotion thrownpotion = new ThrownPotion(this.m_9236_(), this);
            thrownpotion.m_37446_(healingPotion);

            // Random pattern around the witch
            double angle = random.nextDouble() * Math.PI * 2;
            double horizontalSpeed = 0.05 + random.nextDouble() * 0.1; // Very low horizontal speed: 0.05-0.15
            double xVel = Math.cos(angle) * horizontalSpeed;
            double yVel = 0.8 + random.nextDouble() * 0.4; // High enough to clear the titan
            double zVel = Math.sin(angle) * horizontalSpeed;

            thrownpotion.m_6686_(xVel, yVel, zVel, 1.0F, 0.0F);
            this.m_9236_().m_7967_(thrownpotion);
        }

        // Apply Regeneration effect to the witch
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1));
    }

    /**
     * Builds one splash potion and launches it on a computed arc. Players are led by their current
     * motion; other targets are aimed at directly.
     */
    private void throwPotionAt(LivingEntity target, boolean isPoison) {
        // Only do this on the server
        if (!(this.m_9236_() instanceof ServerLevel)) return;

        // The same point is later set as the potion's position, so the aim math and the real start
        // agree.
        Vec3 witchEyePos = new Vec3(this.m_20185_(), this.m_20188_() - 0.5, this.m_20189_());

        // Calculate target position (intercept point for moving players)
        boolean isPlayer = target instanceof Player;
        Vec3 targetPos;

        if (isPlayer) {
            // Predict where the player will be (intercept course)
            Vec3 targetVelocity = target.m_20184_();
            // Lead time is distance divided by the player speed 1.5. For example, a player 30
            // blocks away is led by 20 times their current x/z motion; vertical motion is ignored.
            double travelTime = this.m_20270_(target) / 1.5; // Estimate time based on potion speed
            targetPos = new Vec3(
                target.m_20185_() + targetVelocity.f_82479_ * travelTime,
                target.m_20186_() + target.m_20206_() * 0.5,
                target.m_20189_() + targetVelocity.f_82481_ * travelTime
            );
        } else {
            // Aim directly for non-player entities
            targetPos = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_());
        }

        // Calculate required velocity to hit target with parabolic arc
        Vec3 toTarget = targetPos.m_82546_(witchEyePos);
        double horizontalDist = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
        double verticalDist = toTarget.f_82480_;

        // Calculate initial velocity for parabolic motion
        // Using projectile motion: choose max velocity for faster throws
        double velocity = isPlayer ? 1.5 : 1.8; // Max speeds
        double gravity = 0.05; // Potion gravity

        // Calculate launch angle to hit target
        double velocitySquared = velocity * velocity;
        double velocityFourth = velocitySquared * velocitySquared;
        // This is the discriminant of the fixed-speed launch-angle equation; a negative value
        // means the target is out of reach at this speed. For example, with speed 1.5, horizontal
        // 20 and vertical 0: 5.0625 - 0.05 * (0.05 * 400) = 4.0625.
        double discriminant = velocityFourth - gravity * (gravity * horizontalDist * horizontalDist + 2 * verticalDist * velocitySquared);

        double angle;
        // Subtracting the root picks the flatter of the two solutions; the example above gives
        // atan(0.234 / 1.0), about 13 degrees. Out of reach falls back to 45 degrees, the
        // longest-range angle at a fixed speed on level ground.
        if (discriminant >= 0) {
            // Low arc trajectory
            angle = Math.atan((velocitySquared - Math.sqrt(discriminant)) / (gravity * horizontalDist));
        } else {
            // Simple 45-degree fallback
            angle = Math.PI / 4;
        }

        // Calculate final velocity components
        double horizontalVelocity = velocity * Math.cos(angle);
        double verticalVelocity = velocity * Math.sin(angle);

        // Scale horizontal velocity to match direction
        double horzNorm = horizontalVelocity / horizontalDist;
        double velX = toTarget.f_82479_ * horzNorm;
        double velZ = toTarget.f_82481_ * horzNorm;

        // Apply small accuracy variance
        double randomFactor = isPlayer ? (0.95 + random.nextDouble() * 0.1) : (0.98 + random.nextDouble() * 0.04);
        // One factor scales all three components, so the direction is kept and only speed varies:
        // within 5% for players, within 2% for others.
        velX *= randomFactor;
        velZ *= randomFactor;
        verticalVelocity *= randomFactor;

        // Create potion
        ItemStack potionStack;
        // The poison branch builds a custom-effect potion, lasting 400 ticks at amplifier 1,
        // instead of using a registered Potion.
        if (isPoison) {
            potionStack = new ItemStack(Items.f_42736_);
            potionStack = PotionUtils.m_43552_(potionStack, List.of(
                new MobEffectInstance(MobEffects.f_19614_, 400, 1)
            ));
        } else {
            potionStack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43583_);
        }

        ThrownPotion thrownpotion = new ThrownPotion(this.m_9236_(), this);
        thrownpotion.m_37446_(potionStack);
        // Replaces the constructor's placement with the launch point used in the aim math.
        thrownpotion.m_6034_(witchEyePos.f_82479_, witchEyePos.f_82480_, witchEyePos.f_82481_);
        // Motion is set directly, so no inaccuracy is added beyond the variance above.
        thrownpotion.m_20334_(velX, verticalVelocity, velZ);
        this.m_9236_().m_7967_(thrownpotion);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return super.m_7301_(effect);
    }

    @Override
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        // Only harmful-category effects whose source ownedBy links to this entity are refused, so
        // beneficial effects, such as those from its own healing potions, still go through.
        if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL && TitanCombatOwnership.ownedBy(source, this)) {
            return false;
        }
        return super.m_147207_(effect, source);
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
    public SoundEvent m_7515_() {
        // Each sound reuses a vanilla witch id, looked up in the Forge registry on every call
        // rather than cached.
        return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.witch.ambient"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.witch.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.witch.death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // Don't take damage from own attacks (self-attack check)
        if (TitanCombatOwnership.isOwnAttack(this, damagesource)) {
            return false;
        }

        // Ignore this damage type entirely
        if (damagesource.m_276093_(DamageTypes.f_268671_)) {
            // Reached only after the ownership test; returning false refuses the hit outright.
            return false;
        }
        // Otherwise take damage normally
        return super.m_6469_(damagesource, amount);
    }

    // Disabled pushable - Titans are completely immovable
    @Override
    public boolean m_6094_() {
        return false;
    }

    // Prevent any entity collision pushing
    @Override
    protected void m_7324_(Entity entityIn) {
        // Titans don't push anything
    }

    // Disabled despawning - Titans stay forever
    @Override
    public void m_6138_() {
        // Titans never despawn
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Every pose gets the same 10f call on the inherited dimensions.
        return super.m_6972_(pose).m_20388_(10f);
    }

    public static void init() {
    }

    /**
     * Starts from Mob's base builder and sets five attribute values on it, returning the unbuilt
     * builder for the caller to finish.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.4);
        builder = builder.m_22268_(Attributes.f_22276_, 29000.0);
        builder = builder.m_22268_(Attributes.f_22284_, 23.0);
        builder = builder.m_22268_(Attributes.f_22281_, 21.0);
        builder = builder.m_22268_(Attributes.f_22277_, 128.0);
        return builder;
    }
}
