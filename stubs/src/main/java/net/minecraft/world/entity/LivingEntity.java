package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import standin.DamageKinds;

/**
 * Stand-in for the game's API: a living entity. Health, attributes, effects, hurt with armour,
 * invulnerability ticks and the Forge damage events, death with its drops, and plain walking.
 */
public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float absorptionAmount;
	private float lastHurt;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private Player lastHurtByPlayer;
	private int lastHurtByPlayerTime;
	protected boolean dead;
	public int invulnerableTime;
	public int hurtTime;
	public int deathTime;
	public boolean swinging;
	public int swingTime;
	private float attackAnim;
	private float oAttackAnim;
	/** Forward and sideways walking input, as set by the move control or the player. */
	public float zza;
	public float xxa;
	private float speed;
	/** yBodyRot */
	public float f_20883_;
	/** yBodyRotO */
	public float f_20884_;
	/** yHeadRot */
	public float f_20885_;
	/** yHeadRotO */
	public float f_20886_;
	/** walkAnimation */
	public final WalkAnimationState f_267362_ = new WalkAnimationState();

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		this.m_21153_(this.m_21233_());
		this.f_20885_ = this.m_146908_();
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
	}

	/** readAdditionalSaveData: the stand-in saves no worlds. */
	@Override
	protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
	}

	/** addAdditionalSaveData: the stand-in saves no worlds. */
	@Override
	protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
	}

	/** createLivingAttributes */
	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_)
				.m_22266_(Attributes.f_22285_);
	}

	/** getAttributes */
	public AttributeMap m_21204_() {
		return attributes;
	}

	/** getAttribute */
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	/** getAttributeValue */
	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	/** getHealth */
	public float m_21223_() {
		return this.f_19804_.m_135370_(DATA_HEALTH_ID);
	}

	/** setHealth */
	public void m_21153_(float health) {
		this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, this.m_21233_()));
	}

	/** getMaxHealth */
	public float m_21233_() {
		return (float) this.m_21133_(Attributes.f_22276_);
	}

	/** heal */
	public void m_5634_(float amount) {
		float health = this.m_21223_();
		if (health > 0.0F)
			this.m_21153_(health + amount);
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return this.m_21223_() <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !this.m_213877_() && this.m_21223_() > 0.0F;
	}

	/** getAbsorptionAmount */
	public float m_6103_() {
		return absorptionAmount;
	}

	/** setAbsorptionAmount */
	public void m_7911_(float amount) {
		this.absorptionAmount = Math.max(0.0F, amount);
	}

	/** getArmorValue */
	public int m_21230_() {
		return Mth.m_14107_(this.m_21133_(Attributes.f_22284_));
	}

	/** getItemBySlot */
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getItemInHand */
	public ItemStack m_21120_(InteractionHand hand) {
		return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/** setItemInHand */
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return this.m_21120_(InteractionHand.MAIN_HAND);
	}

	/** detectEquipmentUpdates: when a slot's stack changes, its attribute modifiers are swapped for the new stack's. Public for the host's console. */
	public void m_21319_() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
			ItemStack now = this.m_6844_(slot);
			if (!ItemStack.m_41728_(last, now)) {
				if (!last.m_41619_())
					this.attributes.m_22161_(last.getAttributeModifiers(slot));
				if (!now.m_41619_())
					this.attributes.m_22178_(now.getAttributeModifiers(slot));
				lastEquipment.put(slot, now.m_41777_());
			}
		}
	}

	/** getUsedItemHand */
	public InteractionHand m_7655_() {
		// Always the main hand in this stub; the game returns the hand the entity is actually
		// using an item with.
		return InteractionHand.MAIN_HAND;
	}

	/** broadcastBreakEvent */
	public void m_21190_(InteractionHand hand) {
		this.m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48);
	}

	/** getMobType */
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/** getLastHurtByMob */
	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	/** getLastHurtByMobTimestamp */
	public int m_21213_() {
		return lastHurtByMobTimestamp;
	}

	/** setLastHurtByMob */
	public void m_6703_(LivingEntity mob) {
		this.lastHurtByMob = mob;
		this.lastHurtByMobTimestamp = this.f_19797_;
	}

	/** canAttack */
	public boolean m_6779_(LivingEntity target) {
		if (target instanceof Player && this.m_9236_().m_46791_() == Difficulty.PEACEFUL)
			return false;
		return !target.m_20147_() && !target.m_5833_() && target.m_6084_();
	}

	// Effects

	/** getActiveEffects */
	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	/** hasEffect */
	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	/** getEffect */
	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	/** addEffect */
	public boolean m_7292_(MobEffectInstance effect) {
		return this.m_147207_(effect, null);
	}

	/** addEffect: a new effect, or a stronger or longer one in place of the old. */
	public boolean m_147207_(MobEffectInstance effect, Entity source) {
		// This stub posts none of Forge's effect events, so listeners cannot veto or observe an
		// added effect as they can in the game.
		if (!this.m_7301_(effect))
			return false;
		MobEffectInstance old = activeEffects.get(effect.m_19544_());
		if (old == null) {
			activeEffects.put(effect.m_19544_(), effect);
			effect.m_19544_().m_6385_(this, this.attributes, effect.m_19564_());
			return true;
		}
		if (old.m_19558_(effect)) {
			effect.m_19544_().m_6386_(this, this.attributes, old.m_19564_());
			effect.m_19544_().m_6385_(this, this.attributes, old.m_19564_());
			return true;
		}
		return false;
	}

	/** canBeAffected */
	public boolean m_7301_(MobEffectInstance effect) {
		// Every effect is accepted here; the game refuses regeneration and poison for undead mobs.
		return true;
	}

	/** removeEffect */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed != null)
			effect.m_6386_(this, this.attributes, removed.m_19564_());
		return removed != null;
	}

	/** tickEffects */
	protected void m_21217_() {
		Iterator<MobEffectInstance> it = activeEffects.values().iterator();
		List<MobEffectInstance> ended = new ArrayList<>();
		while (it.hasNext()) {
			MobEffectInstance effect = it.next();
			if (!effect.m_19552_(this)) {
				it.remove();
				ended.add(effect);
			}
		}
		for (MobEffectInstance effect : ended)
			effect.m_19544_().m_6386_(this, this.attributes, effect.m_19564_());
	}

	// Damage

	/** hurt: the Forge attack event, invulnerability ticks, then actuallyHurt, knockback and death. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (!ForgeHooks.onLivingAttack(this, source, amount))
			return false;
		if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_())
			return false;
		if (DamageKinds.isFire(source) && this.m_21023_(MobEffects.f_19607_))
			return false;
		this.f_267362_.m_267771_(1.5F);
		boolean fresh = true;
		if (this.invulnerableTime > 10) {
			if (amount <= this.lastHurt)
				return false;
			this.m_6475_(source, amount - this.lastHurt);
			this.lastHurt = amount;
			fresh = false;
		} else {
			this.lastHurt = amount;
			this.invulnerableTime = 20;
			this.m_6475_(source, amount);
			this.hurtTime = 10;
		}
		Entity attacker = source.m_7639_();
		if (attacker instanceof LivingEntity living && attacker != this)
			this.m_6703_(living);
		if (attacker instanceof Player player) {
			this.lastHurtByPlayer = player;
			this.lastHurtByPlayerTime = 100;
		}
		if (fresh) {
			this.m_9236_().m_7605_(this, (byte) 2);
			this.f_19864_ = true;
			Entity direct = source.m_7640_();
			if (direct != null && !DamageKinds.isExplosion(source)) {
				double dx = direct.m_20185_() - this.m_20185_();
				double dz = direct.m_20189_() - this.m_20189_();
				this.m_147240_(0.4D, dx, dz);
			}
		}
		// Unlike the game, no totem of undying is checked before death here.
		if (this.m_21224_()) {
			SoundEvent death = this.m_5592_();
			if (death != null)
				this.m_5496_(death, 1.0F, 1.0F);
			this.m_6667_(source);
		} else if (fresh) {
			SoundEvent hurt = this.m_7975_(source);
			if (hurt != null)
				this.m_5496_(hurt, 1.0F, 1.0F);
		}
		return true;
	}

	/** actuallyHurt: the hurt event, armour, resistance, absorption, the damage event, then health. */
	protected void m_6475_(DamageSource source, float amount) {
		if (this.m_6673_(source))
			return;
		amount = ForgeHooks.onLivingHurt(this, source, amount);
		if (amount <= 0.0F)
			return;
		if (!DamageKinds.bypassesArmor(source)) {
			// Armour here only scales the damage: worn armour items lose no durability, and
			// protection enchantments give no further reduction as they do in the game.
			float armor = this.m_21230_();
			float toughness = (float) this.m_21133_(Attributes.f_22285_);
			float f = 2.0F + toughness / 4.0F;
			float reduced = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
			amount = amount * (1.0F - reduced / 25.0F);
		}
		MobEffectInstance resistance = this.m_21124_(MobEffects.f_19606_);
		if (resistance != null && !DamageKinds.bypassesInvulnerability(source))
			amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
		float absorbed = Math.min(amount, this.absorptionAmount);
		this.m_7911_(this.absorptionAmount - absorbed);
		amount -= absorbed;
		amount = ForgeHooks.onLivingDamage(this, source, amount);
		if (amount != 0.0F)
			this.m_21153_(this.m_21223_() - amount);
	}

	/** knockback */
	public void m_147240_(double strength, double x, double z) {
		// The stub posts no Forge knockback event, so listeners cannot cancel or change knockback
		// as in the game.
		strength *= 1.0D - this.m_21133_(Attributes.f_22278_);
		if (strength <= 0.0D)
			return;
		this.f_19812_ = true;
		Vec3 motion = this.m_20184_();
		Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
		this.m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, this.m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
				motion.f_82481_ / 2.0D - push.f_82481_);
	}

	/** kill */
	@Override
	public void m_6074_() {
		this.m_6469_(this.m_269291_().source(DamageKinds.GENERIC_KILL, null, null), Float.MAX_VALUE);
	}

	/** die: the Forge death event, then the drops. */
	public void m_6667_(DamageSource source) {
		if (ForgeHooks.onLivingDeath(this, source))
			return;
		if (this.m_213877_() || this.dead)
			return;
		// Unlike the game, the killer gets no kill score and the pose is not set to dying here.
		this.dead = true;
		if (!this.m_9236_().f_46443_) {
			this.m_6668_(source);
			this.m_9236_().m_7605_(this, (byte) 3);
		}
	}

	/** dropAllDeathLoot */
	protected void m_6668_(DamageSource source) {
		// Looting is fixed at 0 here, and unlike the game no loot table, experience or Forge drops
		// event is used; only the two overridable hooks run.
		this.m_7472_(source, 0, this.lastHurtByPlayerTime > 0);
		this.m_5907_();
	}

	/** dropEquipment */
	protected void m_5907_() {
	}

	/** dropCustomDeathLoot */
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
	}

	/** tickDeath: the body is removed 20 ticks after death. */
	protected void m_6153_() {
		if (++this.deathTime >= 20 && !this.m_213877_())
			this.m_142687_(RemovalReason.KILLED);
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		// Damage is rounded down here, so a 3.5-block fall with multiplier 1 gives 0; the game
		// rounds up (giving 1), subtracts jump boost and posts Forge's fall event first.
		int damage = Mth.m_14107_((distance - 3.0F) * multiplier);
		if (damage <= 0)
			return false;
		this.m_6469_(source, damage);
		return true;
	}

	/** getDeathSound */
	protected SoundEvent m_5592_() {
		return null;
	}

	/** getHurtSound */
	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	// Ticking and movement

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (!this.m_9236_().f_46443_)
			this.m_21319_();
		this.m_8107_();
		this.f_20884_ = this.f_20883_;
		this.f_20886_ = this.f_20885_;
		this.oAttackAnim = this.attackAnim;
		double dx = this.m_20185_() - this.f_19854_;
		double dz = this.m_20189_() - this.f_19856_;
		float moved = (float) Math.sqrt(dx * dx + dz * dz);
		this.f_267362_.m_267566_(Math.min(moved * 4.0F, 1.0F), 0.4F);
		if (moved > 0.05F)
			this.f_20883_ = this.m_146908_();
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (this.hurtTime > 0)
			this.hurtTime--;
		if (this.invulnerableTime > 0)
			this.invulnerableTime--;
		if (this.lastHurtByPlayerTime > 0)
			this.lastHurtByPlayerTime--;
		if (this.m_21224_())
			this.m_6153_();
		if (!this.m_9236_().f_46443_)
			this.m_21217_();
		this.updateSwingTime();
	}

	/** aiStep: the AI of a mob on the server, then walking or flying by the motion. */
	public void m_8107_() {
		if (this.m_21224_()) {
			this.zza = 0.0F;
			this.xxa = 0.0F;
		} else if (this.m_6142_()) {
			this.m_6140_();
		}
		if (this.m_6142_())
			this.m_7023_(new Vec3(this.xxa, 0.0D, this.zza));
		this.m_6138_();
	}

	/** isEffectiveAi: the server runs this entity's AI. */
	public boolean m_6142_() {
		return !this.m_9236_().f_46443_;
	}

	/** serverAiStep */
	protected void m_6140_() {
	}

	/** setSpeed */
	public void m_7910_(float speed) {
		this.speed = speed;
	}

	/** setZza */
	public void m_21564_(float zza) {
		this.zza = zza;
	}

	/** travel: the input is added to the motion along the body's facing (on the ground so that a steady walk moves at the entity's speed); gravity and friction as the game applies them. */
	public void m_7023_(Vec3 input) {
		Vec3 motion = this.m_20184_();
		double friction = this.m_20096_() ? 0.546D : 0.91D;
		if (input.m_82556_() > 1.0E-7D) {
			float yaw = this.m_146908_() * ((float) Math.PI / 180F);
			double sin = Math.sin(yaw);
			double cos = Math.cos(yaw);
			double accel = this.m_20096_() ? this.speed * (1.0D - friction) : 0.02D;
			double forward = input.f_82481_ * accel;
			double strafe = input.f_82479_ * accel;
			motion = motion.m_82520_(strafe * cos - forward * sin, 0.0D, forward * cos + strafe * sin);
		}
		this.m_6478_(motion);
		double y = this.m_20096_() ? 0.0D : motion.f_82480_;
		if (!this.m_20068_() && !this.m_20096_())
			y -= 0.08D;
		this.m_20256_(new Vec3(motion.f_82479_ * friction, y * 0.98D, motion.f_82481_ * friction));
	}

	/** pushEntities */
	protected void m_6138_() {
		for (Entity entity : this.m_9236_().m_6249_(this, this.m_20191_(), e -> e.m_6094_() && !(e instanceof net.minecraftforge.entity.PartEntity<?>)))
			this.m_7324_(entity);
	}

	/** doPush */
	protected void m_7324_(Entity entity) {
		// Only the other entity is moved here; in the game both entities are pushed away from each
		// other.
		double dx = entity.m_20185_() - this.m_20185_();
		double dz = entity.m_20189_() - this.m_20189_();
		double d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d >= 0.01D) {
			d = Math.sqrt(d);
			double push = Math.min(1.0D, 1.0D / d) * 0.05D / d;
			entity.m_20256_(entity.m_20184_().m_82520_(dx * push, 0.0D, dz * push));
		}
	}

	@Override
	public boolean m_6087_() {
		return !this.m_213877_();
	}

	@Override
	public boolean m_6094_() {
		return this.m_6084_() && !this.m_5833_();
	}

	/** hasLineOfSight: no solid block between the eyes. */
	public boolean m_142582_(Entity entity) {
		if (entity.m_9236_() != this.m_9236_())
			return false;
		Vec3 from = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
		Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
		return to.m_82554_(from) <= 128.0D
				&& this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	/** getStandingEyeHeight */
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		return super.m_6380_(pose, dimensions);
	}

	@Override
	protected final float m_6380_(Pose pose, EntityDimensions dimensions) {
		return this.m_6431_(pose, dimensions);
	}

	/** swing */
	public void m_6674_(InteractionHand hand) {
		// The swing length is fixed at 6 ticks here, with a restart allowed from tick 3; in the
		// game haste and mining fatigue change it.
		if (!this.swinging || this.swingTime >= 3 || this.swingTime < 0) {
			this.swingTime = -1;
			this.swinging = true;
			if (!this.m_9236_().f_46443_)
				this.m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 0 : (byte) 1);
		}
	}

	private void updateSwingTime() {
		if (this.swinging) {
			if (++this.swingTime >= 6) {
				this.swingTime = 0;
				this.swinging = false;
			}
		} else {
			this.swingTime = 0;
		}
		this.attackAnim = this.swingTime / 6.0F;
	}

	/** getAttackAnim */
	public float m_21324_(float partialTick) {
		float delta = this.attackAnim - this.oAttackAnim;
		if (delta < 0.0F)
			delta++;
		return this.oAttackAnim + delta * partialTick;
	}
}
