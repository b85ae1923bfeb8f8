package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import standin.DamageKinds;

/** Stand-in for the game's API: an entity, with its position, motion, box, synched data and plain vanilla physics. */
public abstract class Entity {
	/** ENTITY_COUNTER */
	public static final AtomicInteger f_19843_ = new AtomicInteger();
	private final EntityType<?> type;
	private Level level;
	private int id = f_19843_.incrementAndGet();
	protected UUID uuid;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot;
	private float xRot;
	private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
	private EntityDimensions dimensions;
	private float eyeHeight;
	private float maxUpStep;
	protected boolean onGround;
	private boolean noGravity;
	private boolean silent;
	private boolean invulnerable;
	private boolean glowingTag;
	private int remainingFireTicks;
	private RemovalReason removalReason;
	private final Set<String> tags = new HashSet<>();
	private CompoundTag persistentData;
	/** xo */
	public double f_19854_;
	/** yo */
	public double f_19855_;
	/** zo */
	public double f_19856_;
	/** xOld */
	public double f_19790_;
	/** yOld */
	public double f_19791_;
	/** zOld */
	public double f_19792_;
	/** yRotO */
	public float f_19859_;
	/** xRotO */
	public float f_19860_;
	/** fallDistance */
	public float f_19789_;
	/** noPhysics */
	public boolean f_19794_;
	/** random */
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	/** tickCount */
	public int f_19797_;
	/** entityData */
	protected final SynchedEntityData f_19804_;
	/** noCulling */
	public boolean f_19811_;
	/** hasImpulse */
	public boolean f_19812_;
	/** hurtMarked */
	public boolean f_19864_;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.uuid = new UUID((long) f_19796_.m_188503_(Integer.MAX_VALUE) << 32 | f_19796_.m_188503_(Integer.MAX_VALUE), (long) f_19796_.m_188503_(Integer.MAX_VALUE) << 32 | f_19796_.m_188503_(Integer.MAX_VALUE));
		this.dimensions = type.m_20680_();
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.m_6034_(0.0D, 0.0D, 0.0D);
		this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** setId */
	public void m_20234_(int id) {
		this.id = id;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** setUUID */
	public void m_20084_(UUID uuid) {
		this.uuid = uuid;
	}

	/** defineSynchedData */
	protected abstract void m_8097_();

	/** readAdditionalSaveData */
	protected abstract void m_7378_(CompoundTag tag);

	/** addAdditionalSaveData */
	protected abstract void m_7380_(CompoundTag tag);

	/** onSyncedDataUpdated */
	public void m_7350_(EntityDataAccessor<?> accessor) {
	}

	/** getEntityData */
	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public boolean isMultipartEntity() {
		return false;
	}

	public PartEntity<?>[] getParts() {
		return null;
	}

	/** getTags */
	public Set<String> m_19880_() {
		return tags;
	}

	/** tick */
	public void m_8119_() {
		this.m_6075_();
	}

	/** setOldPosAndRot: where the entity was before this tick. */
	public void m_146867_() {
		this.f_19854_ = this.f_19790_ = this.m_20185_();
		this.f_19855_ = this.f_19791_ = this.m_20186_();
		this.f_19856_ = this.f_19792_ = this.m_20189_();
		this.f_19859_ = this.yRot;
		this.f_19860_ = this.xRot;
	}

	/** baseTick */
	public void m_6075_() {
		// Unlike vanilla, this base tick puts out no fire in water or rain and handles no lava,
		// portals or freezing.
		if (this.remainingFireTicks > 0) {
			if (this.m_5825_()) {
				this.remainingFireTicks = Math.max(0, this.remainingFireTicks - 4);
			} else {
				if (this.remainingFireTicks % 20 == 0)
					this.m_6469_(this.m_269291_().source(DamageKinds.ON_FIRE), 1.0F);
				this.remainingFireTicks--;
			}
		}
		if (this.m_20186_() < this.level.m_141937_() - 64)
			this.m_6088_();
	}

	/** onBelowWorld */
	protected void m_6088_() {
		this.m_146870_();
	}

	/** move: by the given motion, stopped by the ground and by solid blocks below. */
	public void m_6478_(Vec3 motion) {
		if (this.f_19794_) {
			this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
			return;
		}
		// Unlike vanilla, only a floor below stops the motion here: walls and ceilings do not
		// block it, and horizontal motion is never cut short.
		AABB moved = this.bb.m_82386_(motion.f_82479_, 0.0D, motion.f_82481_);
		double floor = this.level.floorBelow(moved, this.bb.f_82289_ + this.maxUpStep);
		double y = this.m_20186_() + motion.f_82480_;
		boolean landed = motion.f_82480_ <= 0.0D && y <= floor;
		if (y < floor && (landed || floor - this.m_20186_() <= this.maxUpStep))
			y = floor;
		if (landed && this.f_19789_ > 0.0F) {
			this.m_7840_(y - this.m_20186_(), true, null, this.m_20183_());
		} else if (!landed && motion.f_82480_ < 0.0D) {
			this.f_19789_ -= (float) motion.f_82480_;
		}
		this.onGround = landed;
		if (landed)
			this.m_20256_(new Vec3(this.deltaMovement.f_82479_, 0.0D, this.deltaMovement.f_82481_));
		this.m_6034_(this.m_20185_() + motion.f_82479_, y, this.m_20189_() + motion.f_82481_);
	}

	/** checkFallDamage */
	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
		if (onGround) {
			if (this.f_19789_ > 0.0F)
				this.m_142535_(this.f_19789_, 1.0F, this.m_269291_().source(DamageKinds.FALL));
			this.f_19789_ = 0.0F;
		}
	}

	/** causeFallDamage */
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	/** isNoGravity */
	public boolean m_20068_() {
		return noGravity;
	}

	/** setNoGravity */
	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** position */
	public Vec3 m_20182_() {
		return position;
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return BlockPos.m_274446_(position);
	}

	/** getX */
	public double m_20185_() {
		return position.f_82479_;
	}

	/** getY */
	public double m_20186_() {
		return position.f_82480_;
	}

	/** getZ */
	public double m_20189_() {
		return position.f_82481_;
	}

	/** getY: at a fraction of the height */
	public double m_20227_(double scale) {
		return position.f_82480_ + this.m_20206_() * scale;
	}

	/** getEyeY */
	public double m_20188_() {
		return position.f_82480_ + eyeHeight;
	}

	/** getEyeHeight */
	public float m_20192_() {
		return eyeHeight;
	}

	/** getEyeHeight */
	protected float m_6380_(Pose pose, EntityDimensions dimensions) {
		return dimensions.f_20378_ * 0.85F;
	}

	/** getEyePosition */
	public Vec3 m_146892_() {
		return new Vec3(m_20185_(), m_20188_(), m_20189_());
	}

	/** setPos: moves the entity and its box. */
	public void m_6034_(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
		this.m_20011_(this.dimensions.m_20384_(x, y, z));
	}

	/** moveTo */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.m_6034_(x, y, z);
		this.f_19854_ = this.f_19790_ = x;
		this.f_19855_ = this.f_19791_ = y;
		this.f_19856_ = this.f_19792_ = z;
		this.m_146922_(yRot);
		this.m_146926_(xRot);
		this.f_19859_ = this.yRot;
		this.f_19860_ = this.xRot;
	}

	/** moveTo */
	public void m_6027_(double x, double y, double z) {
		this.m_7678_(x, y, z, this.yRot, this.xRot);
	}

	/** moveTo */
	public void m_20219_(Vec3 pos) {
		this.m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	/** moveTo */
	public void m_20035_(BlockPos pos, float yRot, float xRot) {
		this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot);
	}

	/** teleportTo */
	public void m_6021_(double x, double y, double z) {
		// Vanilla only teleports on a server level; this stub moves the entity on any level.
		this.m_7678_(x, y, z, this.yRot, this.xRot);
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** setYRot */
	public void m_146922_(float yRot) {
		// Vanilla ignores a non-finite angle; this stub stores any value, and setXRot below does
		// the same.
		this.yRot = yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setXRot */
	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	/** getLookAngle */
	public Vec3 m_20154_() {
		return this.m_20171_(this.xRot, this.yRot);
	}

	/** calculateViewVector */
	protected final Vec3 m_20171_(float xRot, float yRot) {
		float x = xRot * ((float) Math.PI / 180F);
		float y = -yRot * ((float) Math.PI / 180F);
		float cy = (float) Math.cos(y);
		float sy = (float) Math.sin(y);
		float cx = (float) Math.cos(x);
		float sx = (float) Math.sin(x);
		return new Vec3(sy * cx, -sx, cy * cx);
	}

	/** pick: the block where this entity's view meets one, within the distance. */
	public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
		// Unlike vanilla, partialTick is ignored and fluids never stop the ray, even when the flag
		// is true.
		Vec3 eye = this.m_146892_();
		Vec3 end = eye.m_82549_(this.m_20154_().m_82490_(distance));
		return this.level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/** setDeltaMovement */
	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	/** setDeltaMovement */
	public void m_20334_(double x, double y, double z) {
		this.m_20256_(new Vec3(x, y, z));
	}

	/** getBoundingBox */
	public final AABB m_20191_() {
		return bb;
	}

	/** setBoundingBox */
	public final void m_20011_(AABB bb) {
		this.bb = bb;
	}

	/** getBoundingBoxForCulling */
	public AABB m_6921_() {
		return this.m_20191_();
	}

	/** getDimensions */
	public EntityDimensions m_6972_(Pose pose) {
		return this.type.m_20680_();
	}

	/** refreshDimensions */
	public void m_6210_() {
		this.dimensions = this.m_6972_(Pose.STANDING);
		this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
		this.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	/** getBbWidth */
	public float m_20205_() {
		return dimensions.f_20377_;
	}

	/** getBbHeight */
	public float m_20206_() {
		return dimensions.f_20378_;
	}

	/** setMaxUpStep */
	public void m_274367_(float maxUpStep) {
		this.maxUpStep = maxUpStep;
	}

	/** onGround */
	public boolean m_20096_() {
		return onGround;
	}

	/** setOnGround */
	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	/** distanceTo */
	public float m_20270_(Entity other) {
		return (float) Math.sqrt(this.m_20280_(other));
	}

	/** distanceToSqr */
	public double m_20280_(Entity other) {
		return this.m_20238_(other.m_20182_());
	}

	/** distanceToSqr */
	public double m_20238_(Vec3 pos) {
		return this.position.m_82557_(pos);
	}

	/** getRandom */
	public RandomSource m_217043_() {
		return f_19796_;
	}

	/** damageSources */
	public DamageSources m_269291_() {
		return this.level.m_269111_();
	}

	/** getServer */
	public MinecraftServer m_20194_() {
		return this.level.m_7654_();
	}

	/** hurt */
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.m_6673_(source))
			return false;
		this.f_19864_ = true;
		return false;
	}

	/** isInvulnerableTo */
	public boolean m_6673_(DamageSource source) {
		return this.m_213877_() || this.invulnerable && !DamageKinds.bypassesInvulnerability(source);
	}

	/** isInvulnerable */
	public boolean m_20147_() {
		return invulnerable;
	}

	/** setInvulnerable */
	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	/** fireImmune */
	public boolean m_5825_() {
		return this.type.m_20672_();
	}

	/** ignoreExplosion */
	public boolean m_6128_() {
		return false;
	}

	/** setSecondsOnFire */
	public void m_20254_(int seconds) {
		// Unlike vanilla, fire protection does not shorten this time for a living entity.
		this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
	}

	/** kill */
	public void m_6074_() {
		this.m_142687_(RemovalReason.KILLED);
	}

	/** remove */
	public void m_142687_(RemovalReason reason) {
		this.m_142467_(reason);
	}

	/** setRemoved */
	public void m_142467_(RemovalReason reason) {
		if (this.removalReason == null) {
			this.removalReason = reason;
			this.level.entityRemoved(this);
		}
	}

	/** discard */
	public void m_146870_() {
		this.m_142687_(RemovalReason.DISCARDED);
	}

	/** isRemoved */
	public boolean m_213877_() {
		return removalReason != null;
	}

	/** isAlive */
	public boolean m_6084_() {
		return !this.m_213877_();
	}

	/** isAttackable */
	public boolean m_6097_() {
		return true;
	}

	/** isPickable */
	public boolean m_6087_() {
		return false;
	}

	/** canBeHitByProjectile */
	public boolean m_271807_() {
		return this.m_6084_() && this.m_6087_();
	}

	/** isPushable */
	public boolean m_6094_() {
		return false;
	}

	/** is: the same entity */
	public boolean m_7306_(Entity entity) {
		return this == entity;
	}

	/** isAlliedTo */
	public boolean m_7307_(Entity entity) {
		// Vanilla compares teams here; this stub never treats two entities as allies.
		return false;
	}

	/** skipAttackInteraction */
	public boolean m_7313_(Entity attacker) {
		return false;
	}

	/** isPassenger */
	public boolean m_20159_() {
		// Nothing ever rides in this stub; vanilla is true while the entity has a vehicle.
		return false;
	}

	/** getRootVehicle */
	public Entity m_20201_() {
		return this;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	/** isCrouching */
	public boolean m_6047_() {
		return false;
	}

	/** getMyRidingOffset */
	public double m_6049_() {
		return 0.0D;
	}

	/** setSilent */
	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	/** setGlowingTag */
	public void m_146915_(boolean glowing) {
		this.glowingTag = glowing;
	}

	/** Host-only: hasGlowingTag, for the console's show. */
	public boolean glowing() {
		return glowingTag;
	}

	/** getSoundSource */
	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	/** playSound */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!this.silent)
			this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
	}

	/** getName */
	public Component m_7755_() {
		// Vanilla gives a custom name first when one is set; this stub always gives the type's
		// name.
		return this.type.m_20676_();
	}

	/** handleEntityEvent */
	public void m_7822_(byte event) {
	}

	/** shouldRenderAtSqrDistance */
	public boolean m_6783_(double distanceSquared) {
		double size = this.m_20191_().m_82309_();
		if (Double.isNaN(size))
			size = 1.0D;
		// Vanilla also multiplies by the view scale setting; this stub uses 64 alone.
		size *= 64.0D;
		return distanceSquared < size * size;
	}

	/** getAddEntityPacket: the vanilla spawn message, from which a client makes the entity with the type's factory. */
	public Packet<ClientGamePacketListener> m_5654_() {
		return new standin.SpawnPacket(this, false);
	}

	/** canFreeze */
	public boolean m_142391_() {
		// Vanilla is false for types tagged as immune to freezing; this stub is always true.
		return true;
	}

	public void onAddedToWorld() {
	}

	public void onRemovedFromWorld() {
	}

	public enum RemovalReason {
		KILLED, DISCARDED, CHANGED_DIMENSION
	}

	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, m_20185_(), m_20186_(),
				m_20189_());
	}
}
