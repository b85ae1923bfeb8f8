package net.mcreator.titansmod.entity;

import java.util.function.IntFunction;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Multipart titan built the way the others are (see WitchTitanEntity): its parts from its hitbox
 * table, the titans' shared goals and melee attack, and no attacks of its own. The enderman,
 * silverfish, skeleton, slime and zombie titans are these.
 */
public abstract class PlainTitanEntity extends Monster {

    /** Makes one part of the titan, as the titan's own part class. */
    protected interface PartFactory<P extends TitanPart<?>> {
        P create(PlainTitanEntity titan, String name, float damageMultiplier);
    }

    private final TitanPart<?>[] titanParts;
    private final TitanHitboxLayouts.Spec[] layout;
    private final float scale;
    private final String sounds;

    /**
     * The size is the type's base size times scale; sounds names the vanilla mob whose ambient,
     * hurt and death sounds the titan makes.
     */
    protected <P extends TitanPart<?>> PlainTitanEntity(EntityType<? extends PlainTitanEntity> type, Level world, TitanHitboxLayouts.Spec[] layout,
            IntFunction<P[]> partArray, PartFactory<P> partFactory, float scale, int xpReward, String sounds) {
        super(type, world);
        this.layout = layout;
        this.scale = scale;
        this.sounds = sounds;
        this.titanParts = TitanHitboxLayouts.create(partArray, (name, damageMultiplier) -> partFactory.create(this, name, damageMultiplier), layout);
        // One id for this entity and one per part, reserved in a single step.
        m_20234_(f_19843_.getAndAdd(this.titanParts.length + 1) + 1);
        this.f_19811_ = true;
        this.m_274367_(2.0F);

        f_21364_ = xpReward;

        m_21557_(false);
        m_21530_();
        this.m_6210_();
    }

    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        TitanHitboxLayouts.assignIds(this.titanParts, id);
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    public TitanPart<?>[] getParts() {
        // titanParts is still null while the superclass constructor runs.
        return this.titanParts == null ? new TitanPart<?>[0] : this.titanParts;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        TitanHitboxLayouts.update(this, this.titanParts, this.layout);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
           @Override
           protected double m_6639_(LivingEntity entity) {
               return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
           }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        // Target players (not in creative or spectator mode) first with high priority
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Player>(this, Player.class, 10, true, false,
                player -> player instanceof Player && !((Player) player).m_7500_() && !((Player) player).m_5833_()));

        // Target other Titans
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, false, false, entity -> {
            boolean isTitan = entity.m_7755_().getString().contains("Titan");
            boolean isSelf = entity == this;
            return isTitan && !isSelf;
        }));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6, new FloatGoal(this));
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
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity." + this.sounds + ".ambient"));
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity." + this.sounds + ".hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity." + this.sounds + ".death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // Don't take damage from own attacks (self-attack check)
        if (TitanCombatOwnership.isOwnAttack(this, damagesource)) {
            return false;
        }

        if (damagesource.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        return super.m_6469_(damagesource, amount);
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
        return super.m_6972_(pose).m_20388_(this.scale);
    }

    /** The attributes of such a titan, with a follow range of 128. */
    protected static AttributeSupplier.Builder createAttributes(double speed, double health, double armor, double damage) {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, speed);
        builder = builder.m_22268_(Attributes.f_22276_, health);
        builder = builder.m_22268_(Attributes.f_22284_, armor);
        builder = builder.m_22268_(Attributes.f_22281_, damage);
        builder = builder.m_22268_(Attributes.f_22277_, 128.0);
        return builder;
    }
}
