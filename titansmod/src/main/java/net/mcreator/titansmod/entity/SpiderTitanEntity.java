/*
 * Defines a hostile mob whose body is split into SpiderTitanPart pieces placed by
 * TitanHitboxLayouts using the SPIDER layout. The constructor builds the parts and reserves a
 * block of entity ids, and the id override renumbers the parts whenever the body's id is set. On
 * each m_8119_ call the body and its parts go to TitanHitboxLayouts.update. Its goals chase
 * players first, then other entities whose name contains "Titan". On the server each m_8024_ call
 * kills nearby living entities that are not players, itself, Titan-named or spiders.
 */
package net.mcreator.titansmod.entity;

import java.util.List;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class SpiderTitanEntity extends Monster {
	/**
	 * Built once in the constructor, and its length sets how many extra ids the constructor
	 * reserves.
	 */
	private final SpiderTitanPart[] titanParts;

	/**
	 * The packet's contents are not read; the registered SPIDER_TITAN type is used instead.
	 */
	public SpiderTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TitansmodModEntities.SPIDER_TITAN.get(), world);
	}

	public SpiderTitanEntity(EntityType<SpiderTitanEntity> type, Level world) {
		super(type, world);
		// Each part gets this entity as its owner plus a name and damage multiplier from the
		// SPIDER layout.
		this.titanParts = TitanHitboxLayouts.create(SpiderTitanPart[]::new, (name, damageMultiplier) -> new SpiderTitanPart(this, name, damageMultiplier), TitanHitboxLayouts.SPIDER);
		// Reserves one id for this entity and one per part in a single step, so the parts follow
		// its id.
		m_20234_(f_19843_.getAndAdd(this.titanParts.length + 1) + 1);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		this.m_6210_();
	}

	/**
	 * The constructor calls this with its reserved id. With four parts and the counter at 100,
	 * getAndAdd returns 100 and leaves 105, so 101 arrives here and assignIds gets the parts and
	 * 101.
	 */
	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);
		// Runs after the superclass stores the id, so the parts are renumbered on every later id
		// change too.
		TitanHitboxLayouts.assignIds(this.titanParts, id);
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public SpiderTitanPart[] getParts() {
		// titanParts is still null while the superclass constructor runs.
		return this.titanParts == null ? new SpiderTitanPart[0] : this.titanParts;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		TitanHitboxLayouts.update(this, this.titanParts, TitanHitboxLayouts.SPIDER);
	}
	
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower priority numbers are preferred, so attacking outranks strolling, looking around
		// and floating.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Squares this mob's m_20205_ value and adds the target's. For example, 14 and 0.6
				// give 196.6, so the reach grows quickly with the 20x scaling from m_6972_.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false));
		// The value 100 is the goal's random interval. Matching is by the text of m_7755_, so any
		// entity whose name contains "Titan" qualifies, except this one.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 100, false, false,
				entity -> {
					boolean isTitan = entity.m_7755_().getString().contains("Titan");
					boolean isSelf = entity == this;
					return isTitan && !isSelf;
				}
		));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		
		if (!this.m_9236_().m_5776_()) { // Server-side logic
			// Define the area to search for mobs.
			AABB killBox = this.m_20191_().m_82400_(20.0); // Kills mobs within a 20-block radius
			List<LivingEntity> nearbyMobs = this.m_9236_().m_45976_(LivingEntity.class, killBox);
			
			// This runs on every server-side m_8024_ call, so a qualifying entity that enters the
			// box is killed on the next pass.
			for (LivingEntity mob : nearbyMobs) {
				// Spare players, itself, other Titans and spiders.
				if (!(mob instanceof Player) && mob != this &&
					!mob.m_7755_().getString().contains("Titan") &&
					!(mob instanceof Spider) && !(mob instanceof CaveSpider)) {
						mob.m_6074_(); // Kills the mob instantly
				}
			}
		}
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false regardless of distance.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.spider.death"));
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * Left empty, so the superclass behaviour for this call is dropped.
	 */
	@Override
	protected void m_7324_(Entity entityIn) {
	}

	/**
	 * Also empty, which drops the superclass behaviour here as well.
	 */
	@Override
	protected void m_6138_() {
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Passes 20.0f to m_20388_ on the superclass dimensions for the given pose.
		return super.m_6972_(pose).m_20388_(20.0f);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_ and overrides five attributes with fixed values.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 21000);
		builder = builder.m_22268_(Attributes.f_22284_, 30);
		builder = builder.m_22268_(Attributes.f_22281_, 24);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		return builder;
	}
}
