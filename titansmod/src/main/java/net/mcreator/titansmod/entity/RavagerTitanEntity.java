/*
 * Defines a huge multipart raider boss whose fights are driven by a tick-counted attack state
 * machine. Each call of m_8024_ resets the particle budget, spawns up to two queued fangs, counts
 * down every cooldown and drops an invalid target. It then either advances the running attack or,
 * every 20 ticks, starts a new one. startAttack writes the attack id and start time into synced
 * entity data, which updateClientAnimations uses to pick one of ten animation states. Attacks draw
 * particle shapes, queue evoker fangs, launch SiegeBolt fireballs and spawn a
 * RavagerTitanVFXEntity, and damage goes through validTarget-filtered hit tests.
 */
package net.mcreator.titansmod.entity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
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
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

public class RavagerTitanEntity extends Raider {
	/**
	 * Synced id of the running attack, NONE when idle. startAttack and finishAttack write it, and
	 * updateClientAnimations reads it on the client to choose an animation.
	 */
	private static final EntityDataAccessor<Integer> DATA_VISUAL_ATTACK = SynchedEntityData.m_135353_(RavagerTitanEntity.class,
			EntityDataSerializers.f_135028_);
	/**
	 * Level game time captured in startAttack. getVisualAttackTick subtracts it from the current
	 * game time, so renderers can compute elapsed attack ticks without a sync every tick.
	 */
	private static final EntityDataAccessor<Long> DATA_ATTACK_START_TIME = SynchedEntityData.m_135353_(RavagerTitanEntity.class,
			EntityDataSerializers.f_244073_);
	/**
	 * Mapping used by updateClientAnimations: state 0 when the movement value is at or below
	 * 0.0004, state 1 when above it, states 2 to 9 for BLACK_BELL through OMEN_BOARD. Only one
	 * state is started at a time; the others are stopped first.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();
	public final AnimationState animationState6 = new AnimationState();
	public final AnimationState animationState7 = new AnimationState();
	public final AnimationState animationState8 = new AnimationState();
	public final AnimationState animationState9 = new AnimationState();
	/**
	 * Last state applied by updateClientAnimations. MIN_VALUE differs from every real state (-2 to
	 * 8), so the first client tick always starts an animation.
	 */
	private int clientAnimation = Integer.MIN_VALUE;
	/**
	 * Hitbox parts built from the RAVAGER layout. Their ids follow this entity's id (see the
	 * constructor), and TitanHitboxLayouts.update repositions them after each m_8119_.
	 */
	private final RavagerTitanPart[] titanParts;

	// Scale applied to all outgoing attack damage.
	private static final float OUTGOING_DAMAGE_SCALE = 0.468f;

	/**
	 * Attack ids. The same values go into DATA_VISUAL_ATTACK, the animation switch, the VFX
	 * lifetime table and RavagerTitanVFXEntity.configure, so renumbering one changes all of these
	 * at once.
	 */
	public static final int NONE = 0;
	public static final int BLACK_BELL = 1;
	public static final int SEVEN_BANNERS = 2;
	public static final int FANG_CATHEDRAL = 3;
	public static final int LIVING_FORTRESS = 4;
	public static final int LAST_RAID = 5;
	public static final int OMEN_TRIBUNAL = 6;
	public static final int MEMORY_STAMPEDE = 7;
	public static final int OMEN_BOARD = 8;

	/**
	 * Per-attack cooldowns in ticks, set when the attack starts. tickCooldowns keeps counting down
	 * during the attack, so the gap is measured from the start: Black Bell runs 110 ticks, so it
	 * is ready again 390 ticks after it ends.
	 */
	private static final int BLACK_BELL_COOLDOWN = 500;
	private static final int SEVEN_BANNERS_COOLDOWN = 700;
	private static final int FANG_CATHEDRAL_COOLDOWN = 900;
	private static final int LIVING_FORTRESS_COOLDOWN = 800;
	private static final int LAST_RAID_COOLDOWN = 2400;
	private static final int OMEN_TRIBUNAL_COOLDOWN = 1000;
	private static final int MEMORY_STAMPEDE_COOLDOWN = 760;
	private static final int OMEN_BOARD_COOLDOWN = 900;

	/**
	 * particles() stops sending once this many calls were made in the current tick. The count is
	 * per call, not per particle, so large shapes drawn point by point are cut off after their
	 * first twelve points in a tick.
	 */
	private static final int MAX_PARTICLE_PACKETS_PER_TICK = 12;
	/**
	 * queueFang drops fangs beyond 48 pending entries. tickQueuedFangs releases two per tick, so a
	 * full queue drains in 24 ticks.
	 */
	private static final int MAX_QUEUED_FANGS = 48;
	private static final int FANGS_PER_TICK = 2;

	/**
	 * Dust colours given as RGB fractions with a particle scale; BLACK_RUNE is drawn larger and
	 * WHITE_RUNE smaller than the others.
	 */
	private static final DustParticleOptions RED_RUNE = new DustParticleOptions(new Vector3f(0.75f, 0.05f, 0.02f), 2.0f);
	private static final DustParticleOptions GOLD_RUNE = new DustParticleOptions(new Vector3f(1.0f, 0.55f, 0.03f), 2.0f);
	private static final DustParticleOptions PURPLE_RUNE = new DustParticleOptions(new Vector3f(0.48f, 0.06f, 0.75f), 2.0f);
	private static final DustParticleOptions GREEN_RUNE = new DustParticleOptions(new Vector3f(0.10f, 0.65f, 0.12f), 2.0f);
	private static final DustParticleOptions BLACK_RUNE = new DustParticleOptions(new Vector3f(0.04f, 0.04f, 0.04f), 2.4f);
	private static final DustParticleOptions WHITE_RUNE = new DustParticleOptions(new Vector3f(0.90f, 0.90f, 1.00f), 1.8f);

	/**
	 * While this is not NONE, m_8024_ returns before chooseAttack, so only one attack can run at a
	 * time.
	 */
	private int activeAttack = NONE;
	/**
	 * Incremented at the start of tickActiveAttack, so the first tick the attack handlers see is
	 * 1. Their schedules compare against exact values, which means each scheduled step fires at
	 * most once.
	 */
	private int attackTick;
	/**
	 * Starting cooldowns delay the first attack by at least 60 ticks and stagger each attack's
	 * first availability. Last Raid, which chooseAttack prefers whenever it is ready, starts at
	 * 700.
	 */
	private int globalAttackCooldown = 60;
	private int blackBellCooldown = 100;
	private int sevenBannersCooldown = 180;
	private int fangCathedralCooldown = 280;
	private int livingFortressCooldown = 220;
	private int lastRaidCooldown = 700;
	private int omenTribunalCooldown = 360;
	private int memoryStampedeCooldown = 260;
	private int omenBoardCooldown = 420;
	/**
	 * Shape size and centre for the running attack, reset by startAttack. Omen Tribunal keeps
	 * moving both while it runs; finishAttack leaves them unchanged.
	 */
	private double attackRadius = 32.0;
	private Vec3 attackCenter = Vec3.f_82478_;
	/**
	 * Per-attack point lists, cleared both in startAttack and in finishAttack. bellMarks holds
	 * Black Bell toll positions, and memoryTrail holds positions sampled for Memory Stampede.
	 */
	private final List<Vec3> bellMarks = new ArrayList<>();
	private final List<Vec3> memoryTrail = new ArrayList<>();
	/**
	 * FIFO queue of fangs waiting to spawn, bounded by MAX_QUEUED_FANGS and drained in
	 * tickQueuedFangs.
	 */
	private final Deque<PendingFang> pendingFangs = new ArrayDeque<>();
	/**
	 * UUID of the target at attack start. getLockedTarget resolves it, and m_6469_ compares
	 * attackers against it so Omen Tribunal only charges from that one entity.
	 */
	private UUID lockedTargetId;
	/**
	 * Damage the locked target dealt during Omen Tribunal, capped at 920 in m_6469_. At tick 100
	 * it is turned into tribunalVerdictDamage.
	 */
	private float tribunalStoredDamage;
	private float tribunalVerdictDamage;
	/**
	 * Next memoryTrail entry Memory Stampede will replay. It is reset in startAttack only.
	 */
	private int memoryReplayIndex;
	/**
	 * Chosen in startAttack. isOmenBoardSafe runs it through floorMod 7, so any int value selects
	 * a lane in 0 to 6.
	 */
	private int omenBoardSeed;

	/**
	 * Per-tick particle budget state, refreshed by resetParticleBudget at the top of m_8024_.
	 */
	private int particlePacketsThisTick;
	private boolean particleAudienceNearby;

	/**
	 * Client-side constructor used when a spawn message arrives. The packet's contents are ignored
	 * and the registered titan type is used.
	 */
	public RavagerTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TitansmodModEntities.RAVAGER_TITAN.get(), world);
	}

	/**
	 * Parts are created before the id call below, so the m_20234_ override already has parts to
	 * number. getAndAdd reserves one slot for the body plus one per part and gives the body the
	 * first new value. For example, if the counter was 100 and there are 6 parts, it becomes 107,
	 * the body gets 101 and 102 to 107 stay free for the parts.
	 */
	public RavagerTitanEntity(EntityType<RavagerTitanEntity> type, Level world) {
		super(type, world);
		this.titanParts = TitanHitboxLayouts.create(RavagerTitanPart[]::new,
				(name, damageMultiplier) -> new RavagerTitanPart(this, name, damageMultiplier), TitanHitboxLayouts.RAVAGER);
		int multipartBaseId = f_19843_.getAndAdd(titanParts.length + 1) + 1;
		this.m_20234_(multipartBaseId);
		this.f_19811_ = true;
		this.m_274367_(3f);
		this.f_21364_ = 2500;
		this.m_21530_();
		this.m_6210_();
	}

	@Override
	protected void m_8097_() {
		// Registers the two synced values with idle defaults: no attack and start time 0.
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_VISUAL_ATTACK, NONE);
		this.f_19804_.m_135372_(DATA_ATTACK_START_TIME, 0L);
	}

	public int getVisualAttack() {
		return this.f_19804_.m_135370_(DATA_VISUAL_ATTACK);
	}

	/**
	 * Elapsed ticks since the attack started, smoothed by partialTick. Example: start time 1000,
	 * client game time 1012, partial 0.5 gives 12.5. The max clamps to 0 when the client's game
	 * time is behind the synced start, and the result is 0 while idle.
	 */
	public float getVisualAttackTick(float partialTick) {
		if (this.getVisualAttack() == NONE) {
			return 0f;
		}
		return Math.max(0f, this.m_9236_().m_46467_()
				- this.f_19804_.m_135370_(DATA_ATTACK_START_TIME) + partialTick);
	}

	/**
	 * Each time this entity's id is set, the parts are renumbered from it, so the body and its
	 * parts keep consecutive ids.
	 */
	@Override
	public void m_20234_(int id) {
		super.m_20234_(id);
		TitanHitboxLayouts.assignIds(this.titanParts, id);
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	/**
	 * Returns an empty array instead of null if the parts array has not been assigned yet.
	 */
	@Override
	public RavagerTitanPart[] getParts() {
		return this.titanParts == null ? new RavagerTitanPart[0] : this.titanParts;
	}

	/**
	 * Parts are repositioned after super.m_8119_ so they follow this tick's movement. Animation
	 * switching only runs when m_5776_ is true on the level.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		TitanHitboxLayouts.update(this, this.titanParts, TitanHitboxLayouts.RAVAGER);
		if (this.m_9236_().m_5776_())
			this.updateClientAnimations();
	}

	/**
	 * Idle uses -1 and moving uses -2, so these never collide with the attack ids 0 to 8. An
	 * animation is only restarted when the state changes. Restarting it every tick would reset it
	 * to frame zero.
	 */
	private void updateClientAnimations() {
		int state = this.getVisualAttack();
		if (state == NONE)
			state = this.m_20184_().m_165925_() > 0.0004 ? -2 : -1;
		if (state == this.clientAnimation)
			return;
		this.stopAllClientAnimations();
		this.clientAnimation = state;
		switch (state) {
			case -2 -> this.animationState1.m_216977_(this.f_19797_);
			case -1 -> this.animationState0.m_216977_(this.f_19797_);
			case BLACK_BELL -> this.animationState2.m_216977_(this.f_19797_);
			case SEVEN_BANNERS -> this.animationState3.m_216977_(this.f_19797_);
			case FANG_CATHEDRAL -> this.animationState4.m_216977_(this.f_19797_);
			case LIVING_FORTRESS -> this.animationState5.m_216977_(this.f_19797_);
			case LAST_RAID -> this.animationState6.m_216977_(this.f_19797_);
			case OMEN_TRIBUNAL -> this.animationState7.m_216977_(this.f_19797_);
			case MEMORY_STAMPEDE -> this.animationState8.m_216977_(this.f_19797_);
			case OMEN_BOARD -> this.animationState9.m_216977_(this.f_19797_);
		}
	}

	private void stopAllClientAnimations() {
		this.animationState0.m_216973_();
		this.animationState1.m_216973_();
		this.animationState2.m_216973_();
		this.animationState3.m_216973_();
		this.animationState4.m_216973_();
		this.animationState5.m_216973_();
		this.animationState6.m_216973_();
		this.animationState7.m_216973_();
		this.animationState8.m_216973_();
		this.animationState9.m_216973_();
	}

	/**
	 * Forge's spawn packet makes the client build this entity through the PlayMessages constructor
	 * above.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Melee reach grows with both bodies: own width × 0.65 plus the target's width, squared
		// because the goal compares it with squared distance. Example: own width 20 and target
		// width 0.6 give reach 13.6 and return 184.96.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1D, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				double reach = RavagerTitanEntity.this.m_20205_() * 0.65D + entity.m_20205_();
				return reach * reach;
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(4, new FloatGoal(this));
		// Target goals, lower number first: players, then any entity isOtherTitan accepts (random
		// interval 80, line of sight not required), then villagers and iron golems, then whatever
		// hurt this mob.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 80, false, false, this::isOtherTitan));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
		this.f_21346_.m_25352_(4, new HurtByTargetGoal(this));
	}

	/**
	 * Empty override: the wave number and flag passed in have no effect on this mob.
	 */
	@Override
	public void m_7895_(int wave, boolean unused) {
	}

	@Override
	public SoundEvent m_7930_() {
		return SoundEvents.f_12358_;
	}

	/**
	 * Budget first so every particle sent this tick shares a fresh allowance. Fangs are drained
	 * before any attack queues new ones, so fangs queued this tick spawn next tick at the
	 * earliest. A target that fails validTarget is cleared so no attack aims at it.
	 */
	@Override
	protected void m_8024_() {
		super.m_8024_();
		this.resetParticleBudget();
		this.tickQueuedFangs();
		this.tickCooldowns();
		LivingEntity target = this.m_5448_();
		if (target != null && !this.validTarget(target)) {
			this.m_6710_(null);
			target = null;
		}
		// While attacking, navigation is stopped and only the middle component of the motion
		// vector is kept, so the titan stands still and turns toward a valid target while the
		// attack handler runs.
		if (this.activeAttack != NONE) {
			this.f_21344_.m_26573_();
			this.m_20334_(0, this.m_20184_().f_82480_, 0);
			if (this.validTarget(target))
				this.m_21563_().m_24960_(target, 30f, 30f);
			this.tickActiveAttack(target);
			return;
		}
		// A new attack needs the global cooldown at zero, a valid target within 200 blocks
		// (squared distance against 40000) and a tick count divisible by 20, so at most one pick
		// happens per second.
		if (this.globalAttackCooldown <= 0 && this.validTarget(target)
				&& this.m_20280_(target) <= 200 * 200 && this.f_19797_ % 20 == 0)
			this.chooseAttack(target);
	}

	/**
	 * Each counter stops at zero, so a ready attack stays ready until chooseAttack starts it.
	 */
	private void tickCooldowns() {
		if (this.globalAttackCooldown > 0)
			this.globalAttackCooldown--;
		if (this.blackBellCooldown > 0)
			this.blackBellCooldown--;
		if (this.sevenBannersCooldown > 0)
			this.sevenBannersCooldown--;
		if (this.fangCathedralCooldown > 0)
			this.fangCathedralCooldown--;
		if (this.livingFortressCooldown > 0)
			this.livingFortressCooldown--;
		if (this.lastRaidCooldown > 0)
			this.lastRaidCooldown--;
		if (this.omenTribunalCooldown > 0)
			this.omenTribunalCooldown--;
		if (this.memoryStampedeCooldown > 0)
			this.memoryStampedeCooldown--;
		if (this.omenBoardCooldown > 0)
			this.omenBoardCooldown--;
	}

	/**
	 * Last Raid wins whenever it is ready. Otherwise one ready attack is picked uniformly at
	 * random. If none are ready, nothing starts and the check repeats 20 ticks later.
	 */
	private void chooseAttack(LivingEntity target) {
		if (this.lastRaidCooldown <= 0) {
			this.startAttack(LAST_RAID, target);
			return;
		}
		List<Integer> ready = new ArrayList<>();
		if (this.blackBellCooldown <= 0)
			ready.add(BLACK_BELL);
		if (this.sevenBannersCooldown <= 0)
			ready.add(SEVEN_BANNERS);
		if (this.fangCathedralCooldown <= 0)
			ready.add(FANG_CATHEDRAL);
		if (this.livingFortressCooldown <= 0)
			ready.add(LIVING_FORTRESS);
		if (this.omenTribunalCooldown <= 0)
			ready.add(OMEN_TRIBUNAL);
		if (this.memoryStampedeCooldown <= 0)
			ready.add(MEMORY_STAMPEDE);
		if (this.omenBoardCooldown <= 0)
			ready.add(OMEN_BOARD);
		if (!ready.isEmpty())
			this.startAttack(ready.get(this.f_19796_.m_188503_(ready.size())), target);
	}

	/**
	 * All per-attack state is reset, even fields the chosen attack does not use, so nothing
	 * carries over from an earlier attack. The default radius is at least 34: a target of width
	 * 0.6 gives 12.81, which becomes 34, while width 40 gives 66.
	 */
	private void startAttack(int attack, LivingEntity target) {
		this.activeAttack = attack;
		this.attackTick = 0;
		this.f_19804_.m_135381_(DATA_VISUAL_ATTACK, attack);
		this.f_19804_.m_135381_(DATA_ATTACK_START_TIME, this.m_9236_().m_46467_());
		this.attackCenter = centerOf(target);
		this.attackRadius = Math.max(34.0D, target.m_20205_() * 1.35D + 12.0D);
		this.bellMarks.clear();
		this.memoryTrail.clear();
		this.lockedTargetId = target.m_20148_();
		this.tribunalStoredDamage = 0f;
		this.tribunalVerdictDamage = 0f;
		this.memoryReplayIndex = 0;
		this.omenBoardSeed = this.f_19796_.m_188503_(7);

		if (attack == BLACK_BELL) {
			this.blackBellCooldown = BLACK_BELL_COOLDOWN;
			this.playTitanSound(SoundEvents.f_11700_, 12f, 0.45f);
		} else if (attack == SEVEN_BANNERS) {
			this.sevenBannersCooldown = SEVEN_BANNERS_COOLDOWN;
			this.playTitanSound(SoundEvents.f_12355_.m_203334_(), 14f, 0.6f);
		} else if (attack == FANG_CATHEDRAL) {
			this.fangCathedralCooldown = FANG_CATHEDRAL_COOLDOWN;
			this.playTitanSound(SoundEvents.f_11867_, 12f, 0.35f);
		} else if (attack == LIVING_FORTRESS) {
			this.livingFortressCooldown = LIVING_FORTRESS_COOLDOWN;
			this.playTitanSound(SoundEvents.f_12363_, 14f, 0.55f);
		} else if (attack == LAST_RAID) {
			this.lastRaidCooldown = LAST_RAID_COOLDOWN;
			this.playTitanSound(SoundEvents.f_12355_.m_203334_(), 20f, 0.35f);
		} else if (attack == OMEN_TRIBUNAL) {
			this.omenTribunalCooldown = OMEN_TRIBUNAL_COOLDOWN;
			this.playTitanSound(SoundEvents.f_11868_, 14f, 0.40f);
		} else if (attack == MEMORY_STAMPEDE) {
			// Memory Stampede centres on the target's feet position, not its body centre, and
			// seeds the trail with that position.
			this.memoryStampedeCooldown = MEMORY_STAMPEDE_COOLDOWN;
			this.attackCenter = target.m_20182_();
			this.memoryTrail.add(target.m_20182_());
			this.playTitanSound(SoundEvents.f_12362_, 12f, 0.45f);
		} else if (attack == OMEN_BOARD) {
			this.omenBoardCooldown = OMEN_BOARD_COOLDOWN;
			this.attackCenter = new Vec3(target.m_20185_(),
					this.findGroundY(target.m_20185_(), target.m_20186_(), target.m_20189_()),
					target.m_20189_());
			this.attackRadius = 28.0D;
			this.playTitanSound(SoundEvents.f_12355_.m_203334_(), 15f, 0.8f);
		}

		// The VFX is spawned last so it receives the final centre and radius after the per-attack
		// overrides above.
		this.spawnAttackVfx(attack, target);
	}

	/**
	 * Each lifetime equals the tick at which that attack's handler calls finishAttack (Memory
	 * Stampede may finish earlier). Living Fortress places the VFX at the titan's mid-height and
	 * Omen Tribunal at the target's body centre; the others are snapped to the ground. The radius
	 * passed on is clamped to 24 to 64, and only Omen Board passes its seed.
	 */
	private void spawnAttackVfx(int attack, LivingEntity target) {
		if (!(this.m_9236_() instanceof ServerLevel))
			return;

		int lifetime = switch (attack) {
			case BLACK_BELL -> 110;
			case SEVEN_BANNERS -> 155;
			case FANG_CATHEDRAL -> 170;
			case LIVING_FORTRESS -> 180;
			case LAST_RAID -> 260;
			case OMEN_TRIBUNAL -> 165;
			case MEMORY_STAMPEDE -> 170;
			case OMEN_BOARD -> 130;
			default -> 20;
		};
		Vec3 vfxPosition = this.attackCenter;
		if (attack == LIVING_FORTRESS) {
			vfxPosition = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.50D, 0.0D);
		} else if (attack != OMEN_TRIBUNAL) {
			vfxPosition = new Vec3(this.attackCenter.f_82479_,
					this.findGroundY(this.attackCenter.f_82479_, this.attackCenter.f_82480_, this.attackCenter.f_82481_),
					this.attackCenter.f_82481_);
		}

		RavagerTitanVFXEntity vfx = new RavagerTitanVFXEntity(
				TitansmodModEntities.RAVAGER_TITAN_VFX.get(), this.m_9236_());
		vfx.configure(attack, lifetime, this.m_19879_(),
				target == null ? -1 : target.m_19879_(),
				(float)Mth.m_14008_(this.attackRadius, 24.0D, 64.0D),
				attack == OMEN_BOARD ? this.omenBoardSeed : 0);
		vfx.m_7678_(vfxPosition.f_82479_, vfxPosition.f_82480_, vfxPosition.f_82481_,
				this.m_146908_(), 0.0f);
		this.m_9236_().m_7967_(vfx);
	}

	/**
	 * Dispatches on activeAttack after the increment, so each handler sees attackTick from 1
	 * upward.
	 */
	private void tickActiveAttack(LivingEntity target) {
		this.attackTick++;
		if (this.activeAttack == BLACK_BELL)
			this.tickBlackBell(target);
		else if (this.activeAttack == SEVEN_BANNERS)
			this.tickSevenBanners(target);
		else if (this.activeAttack == FANG_CATHEDRAL)
			this.tickFangCathedral(target);
		else if (this.activeAttack == LIVING_FORTRESS)
			this.tickLivingFortress(target);
		else if (this.activeAttack == LAST_RAID)
			this.tickLastRaid(target);
		else if (this.activeAttack == OMEN_TRIBUNAL)
			this.tickOmenTribunal();
		else if (this.activeAttack == MEMORY_STAMPEDE)
			this.tickMemoryStampede(target);
		else if (this.activeAttack == OMEN_BOARD)
			this.tickOmenBoard();
	}

	/**
	 * Every 4 ticks the bell is redrawn and the marks placed so far are linked with purple lines.
	 */
	private void tickBlackBell(LivingEntity target) {
		if (this.attackTick % 4 == 0) {
			this.drawBlackBell(this.attackCenter);
			for (int i = 1; i < this.bellMarks.size(); i++)
				this.lineParticles(this.bellMarks.get(i - 1), this.bellMarks.get(i), 18, PURPLE_RUNE);
		}
		// Tolls at ticks 15, 35, 55 and 75. Each drops a mark at the target's feet, or at the
		// centre if the target is gone. For targets wider than about 12.3 blocks (scaled width
		// over 8), the marks are pushed out diagonally so they surround the body. Example: width
		// 20 gives scale 13, and toll 0 at 45° offsets the mark by about (9.19, 0, 9.19).
		for (int toll = 0; toll < 4; toll++) {
			if (this.attackTick == 15 + toll * 20) {
				Vec3 mark = this.validTarget(target) ? target.m_20182_() : this.attackCenter;
				double targetScale = this.validTarget(target) ? target.m_20205_() * 0.65D : 0.0D;
				if (targetScale > 8.0D) {
					double angle = toll * (Math.PI / 2.0D) + Math.PI / 4.0D;
					mark = mark.m_82520_(Math.cos(angle) * targetScale, 0.0D, Math.sin(angle) * targetScale);
				}
				this.bellMarks.add(mark);
				this.drawRune(mark, 9.0D + toll * 1.5D, PURPLE_RUNE);
				this.particles(ParticleTypes.f_235902_, mark.m_82520_(0.0D, 2.0D, 0.0D), 1, 0.0D, 0.0D);
				this.playTitanSound(SoundEvents.f_11699_, 12f, 0.55f + toll * 0.08f);
			}
		}
		// The closing ring fires at tick 98, and the attack ends 12 ticks later at 110.
		if (this.attackTick == 98)
			this.finishBlackBell();
		if (this.attackTick >= 110)
			this.finishAttack();
	}

	/**
	 * Pads the marks to four when fewer than three exist, using points 18 blocks out on the axes,
	 * starting from the angle of the current count. It then treats the marks as a closed loop: the
	 * last mark connects back to the first. Each side gets a gold line and five fangs whose warmup
	 * rises by 2 per side, so the sides erupt in order.
	 */
	private void finishBlackBell() {
		if (this.bellMarks.size() < 3) {
			for (int i = this.bellMarks.size(); i < 4; i++) {
				double angle = i * (Math.PI / 2.0D);
				this.bellMarks.add(this.attackCenter.m_82520_(Math.cos(angle) * 18.0D, 0.0D, Math.sin(angle) * 18.0D));
			}
		}
		for (int i = 0; i < this.bellMarks.size(); i++) {
			Vec3 first = this.bellMarks.get(i);
			Vec3 second = this.bellMarks.get((i + 1) % this.bellMarks.size());
			this.lineParticles(first, second, 32, GOLD_RUNE);
			this.spawnFangLine(first, second, 8, i * 2);
		}
		this.particles(ParticleTypes.f_123812_, this.attackCenter, 3, 4.0D, 0.0D);
		this.playTitanSound(SoundEvents.f_11913_, 16f, 0.55f);
	}

	/**
	 * Banners 0 to 6 activate every 18 ticks from tick 18, the last at tick 126, and the attack
	 * ends at 155.
	 */
	private void tickSevenBanners(LivingEntity target) {
		if (this.attackTick % 6 == 0)
			this.drawBannerFormation();
		for (int banner = 0; banner < 7; banner++) {
			if (this.attackTick == 18 + banner * 18)
				this.activateBanner(banner, target);
		}
		if (this.attackTick >= 155)
			this.finishAttack();
	}

	/**
	 * Each banner index triggers a different pattern: 0 a red cross across the full radius, 1 a
	 * spiral, 2 six spokes with five fangs each, 3 a sky volley of eight 155-damage bolts on the
	 * target (or the centre) plus a rune, 4 a large green rune, 5 white diagonals at 0.75 of the
	 * radius, and 6 a jaw with a ring of eight fangs.
	 */
	private void activateBanner(int banner, LivingEntity target) {
		Vec3 center = this.attackCenter;
		Vec3 bannerPos = this.bannerPosition(banner);
		this.playTitanSound(SoundEvents.f_11862_, 9f, 0.55f + banner * 0.05f);
		if (banner == 0) {
			Vec3 a = center.m_82520_(-this.attackRadius, 0.0D, 0.0D);
			Vec3 b = center.m_82520_(this.attackRadius, 0.0D, 0.0D);
			Vec3 c = center.m_82520_(0.0D, 0.0D, -this.attackRadius);
			Vec3 d = center.m_82520_(0.0D, 0.0D, this.attackRadius);
			this.lineParticles(a, b, 45, RED_RUNE);
			this.lineParticles(c, d, 45, RED_RUNE);
		} else if (banner == 1) {
			this.drawSpiral(center, 24.0D, PURPLE_RUNE);
		} else if (banner == 2) {
			for (int i = 0; i < 6; i++) {
				double angle = Math.PI * 2.0D * i / 6.0D;
				Vec3 end = center.m_82520_(Math.cos(angle) * this.attackRadius, 0.0D, Math.sin(angle) * this.attackRadius);
				this.lineParticles(center, end, 22, GOLD_RUNE);
				this.spawnFangLine(center, end, 8, i);
			}
		} else if (banner == 3) {
			this.spawnSkyVolley(this.validTarget(target) ? centerOf(target) : center, 8, 18.0D, 155f);
			this.drawRune(bannerPos, 12.0D, BLACK_RUNE);
		} else if (banner == 4) {
			this.drawRune(center, 24.0D, GREEN_RUNE);
		} else if (banner == 5) {
			double diagonal = this.attackRadius * 0.75D;
			Vec3 a = center.m_82520_(-diagonal, 0.0D, -diagonal);
			Vec3 b = center.m_82520_(diagonal, 0.0D, diagonal);
			Vec3 c = center.m_82520_(-diagonal, 0.0D, diagonal);
			Vec3 d = center.m_82520_(diagonal, 0.0D, -diagonal);
			this.lineParticles(a, b, 42, WHITE_RUNE);
			this.lineParticles(c, d, 42, WHITE_RUNE);
		} else {
			this.drawGiantJaw(center, 31.0D, GOLD_RUNE);
			this.spawnFangCircle(center, 27.0D, 18, 0);
			this.particles(ParticleTypes.f_123812_, center, 4, 6.0D, 0.0D);
		}
	}

	/**
	 * Eight sweeps at ticks 25, 40, …, 130. The angle is π × wave / 7, so the lines rotate through
	 * half a turn and wave 7 lies on wave 0's line reversed. Each sweep hits everything within 5.5
	 * blocks of the diameter for 105 before scaling.
	 */
	private void tickFangCathedral(LivingEntity target) {
		if (this.attackTick % 8 == 0) {
			this.drawCathedralRibs(this.attackCenter, this.attackRadius);
			this.drawRune(this.attackCenter, this.attackRadius * 0.78D, GOLD_RUNE);
		}
		if (this.attackTick >= 25 && this.attackTick <= 130 && (this.attackTick - 25) % 15 == 0) {
			int wave = (this.attackTick - 25) / 15;
			double angle = Math.PI * wave / 7.0D;
			Vec3 direction = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
			Vec3 first = this.attackCenter.m_82546_(direction.m_82490_(this.attackRadius));
			Vec3 second = this.attackCenter.m_82549_(direction.m_82490_(this.attackRadius));
			this.lineParticles(first, second, 48, wave % 2 == 0 ? GOLD_RUNE : PURPLE_RUNE);
			this.spawnFangLine(first, second, 9, 0);
			this.damageLine(first, second, 5.5D, 105f);
			this.playTitanSound(SoundEvents.f_11865_, 8f, 0.65f + wave * 0.025f);
		}
		// The closing bite damages everything within 0.82 of the radius for 400, which is 187.2
		// after OUTGOING_DAMAGE_SCALE.
		if (this.attackTick == 150) {
			this.drawGiantJaw(this.attackCenter, this.attackRadius, RED_RUNE);
			this.spawnFangCircle(this.attackCenter, this.attackRadius * 0.72D, 18, 0);
			this.damageArea(this.attackCenter, this.attackRadius * 0.82D, 400f);
			this.particles(ParticleTypes.f_123812_, this.attackCenter, 5, 8.0D, 0.0D);
			this.playTitanSound(SoundEvents.f_12363_, 16f, 0.35f);
		}
		if (this.attackTick >= 170)
			this.finishAttack();
	}

	/**
	 * While the target stays valid, volleys of four 145-damage bolts fire at ticks 20, 40, …, 140
	 * (seven volleys). A ten-bolt, 175-damage volley follows at tick 155, and the attack ends at
	 * 180.
	 */
	private void tickLivingFortress(LivingEntity target) {
		if (this.attackTick % 6 == 0)
			this.drawLivingFortress();
		if (this.attackTick >= 20 && this.attackTick <= 140 && this.attackTick % 20 == 0 && this.validTarget(target)) {
			this.spawnFortressVolley(target, 4, 145f);
			this.playTitanSound(SoundEvents.f_12357_, 9f, 0.65f);
		}
		if (this.attackTick == 155 && this.validTarget(target)) {
			this.spawnFortressVolley(target, 10, 175f);
			this.particles(ParticleTypes.f_123812_,
					this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.75D, 0.0D), 3, 5.0D, 0.0D);
			this.playTitanSound(SoundEvents.f_11913_, 14f, 0.5f);
		}
		if (this.attackTick >= 180)
			this.finishAttack();
	}

	/**
	 * Timeline: street lanes at ticks 35, 60 and 85 (0°, 45°, 90°), the ghost army at 110, a
	 * ten-bolt sky volley at 140, a bell with a fang ring at 175, fang lines at 210 and the head
	 * and jaw at 240. The attack ends at 260. The village is redrawn every 10 ticks.
	 */
	private void tickLastRaid(LivingEntity target) {
		if (this.attackTick % 10 == 0)
			this.drawSpectralVillage(this.attackCenter, this.attackRadius);
		if (this.attackTick == 35)
			this.raidStreetAttack(0.0D, 110f);
		else if (this.attackTick == 60)
			this.raidStreetAttack(Math.PI / 4.0D, 125f);
		else if (this.attackTick == 85)
			this.raidStreetAttack(Math.PI / 2.0D, 140f);
		else if (this.attackTick == 110)
			this.ghostArmyAttack();
		else if (this.attackTick == 140) {
			this.spawnSkyVolley(this.validTarget(target) ? centerOf(target) : this.attackCenter, 10,
					this.attackRadius * 0.55D, 180f);
			this.playTitanSound(SoundEvents.f_12355_.m_203334_(), 16f, 0.5f);
		} else if (this.attackTick == 175) {
			this.drawBlackBell(this.attackCenter);
			this.drawRune(this.attackCenter, this.attackRadius * 0.70D, PURPLE_RUNE);
			this.spawnFangCircle(this.attackCenter, this.attackRadius * 0.65D, 16, 0);
			this.playTitanSound(SoundEvents.f_11700_, 16f, 0.4f);
		} else if (this.attackTick == 210) {
			// Six fang lines through the centre at 30° steps, each capped to five fangs, queue 30
			// fangs in one tick.
			this.drawCathedralRibs(this.attackCenter, this.attackRadius);
			for (int i = 0; i < 6; i++) {
				double angle = Math.PI * i / 6.0D;
				Vec3 direction = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
				Vec3 a = this.attackCenter.m_82546_(direction.m_82490_(this.attackRadius));
				Vec3 b = this.attackCenter.m_82549_(direction.m_82490_(this.attackRadius));
				this.spawnFangLine(a, b, 6, i);
			}
		} else if (this.attackTick == 240) {
			this.drawRavagerHead(this.attackCenter, this.attackRadius);
			this.drawGiantJaw(this.attackCenter, this.attackRadius, GOLD_RUNE);
			this.particles(ParticleTypes.f_123812_, this.attackCenter, 8, 12.0D, 0.0D);
			this.playTitanSound(SoundEvents.f_12363_, 22f, 0.25f);
		}
		if (this.attackTick >= 260)
			this.finishAttack();
	}

	/**
	 * Follows the locked target rather than the current AI target. While it is valid, the centre
	 * moves 18% of the way toward it each tick and the radius tracks its width, at least 30.
	 */
	private void tickOmenTribunal() {
		LivingEntity victim = this.getLockedTarget();
		if (this.validTarget(victim)) {
			this.attackCenter = this.attackCenter.m_165921_(centerOf(victim), 0.18D);
			this.attackRadius = Math.max(30.0D, victim.m_20205_() * 0.90D + 18.0D);
		}

		if (this.attackTick % 6 == 0)
			this.drawOmenTribunal();

		// Three mirrors light up one after another before the verdict.
		if (this.attackTick == 25 || this.attackTick == 50 || this.attackTick == 75) {
			// Ticks 25, 50 and 75 map to mirrors 0, 1 and 2.
			int mirror = this.attackTick / 25 - 1;
			Vec3 mirrorPos = this.tribunalMirrorPosition(mirror).m_82520_(0.0D, 9.0D, 0.0D);
			this.lineParticles(mirrorPos, this.attackCenter.m_82520_(0.0D, 4.0D, 0.0D), 42, PURPLE_RUNE);
			this.particles(ParticleTypes.f_235902_, mirrorPos, 1, 0.0D, 0.0D);
			this.playTitanSound(SoundEvents.f_11699_, 10f, 0.5f + mirror * 0.1f);
		}

		if (this.attackTick == 100) {
			// Damage taken from the locked target during the gathering
			// strengthens the final verdict.
			this.tribunalVerdictDamage = Mth.m_14036_(260f + this.tribunalStoredDamage * 0.75f, 260f, 950f);
			this.drawRune(this.attackCenter, this.attackRadius * 0.82D, GOLD_RUNE);
			this.particles(ParticleTypes.f_123812_, this.attackCenter.m_82520_(0.0D, 5.0D, 0.0D), 2, 3.0D, 0.0D);
			this.playTitanSound(SoundEvents.f_11700_, 16f, 0.3f);
		}

		// Four pulses at ticks 110, 122, 134 and 146, each a quarter of the verdict, so together
		// they deal the full verdict. With 560 that is 140 per pulse, 65.52 after scaling. If the
		// locked target is gone, each pulse hits a 12-block area at the centre instead.
		for (int pulse = 0; pulse < 4; pulse++) {
			if (this.attackTick == 110 + pulse * 12) {
				Vec3 mirrorPos = this.tribunalMirrorPosition(pulse).m_82520_(0.0D, 9.0D, 0.0D);
				Vec3 verdictPoint = this.validTarget(victim) ? centerOf(victim) : this.attackCenter;
				this.lineParticles(mirrorPos, verdictPoint, 58, pulse % 2 == 0 ? GOLD_RUNE : PURPLE_RUNE);
				this.particles(ParticleTypes.f_175830_, verdictPoint, 35, 3.0D, 0.12D);
				this.particles(ParticleTypes.f_123812_, mirrorPos, 1, 0.0D, 0.0D);
				if (this.validTarget(victim))
					this.hurtTarget(victim, this.tribunalVerdictDamage * 0.25f);
				else
					this.damageArea(this.attackCenter, 12.0D, this.tribunalVerdictDamage * 0.25f);
				this.playTitanSound(SoundEvents.f_11862_, 11f, 0.55f + pulse * 0.08f);
			}
		}

		// At tick 158 each mirror gets burst effects; the attack ends at 165.
		if (this.attackTick == 158) {
			for (int i = 0; i < 4; i++) {
				Vec3 mirrorPos = this.tribunalMirrorPosition(i).m_82520_(0.0D, 9.0D, 0.0D);
				this.particles(ParticleTypes.f_123813_, mirrorPos, 4, 2.0D, 0.05D);
				this.particles(ParticleTypes.f_123809_, mirrorPos, 45, 5.0D, 0.25D);
			}
			this.playTitanSound(SoundEvents.f_11983_, 13f, 0.45f);
		}
		if (this.attackTick >= 165)
			this.finishAttack();
	}

	/**
	 * Samples the target every 6 ticks up to tick 72, adding a point only if it is at least 2.5
	 * blocks (6.25 squared) horizontally from the last one. With the start point, this gives at
	 * most 13 points.
	 */
	private void tickMemoryStampede(LivingEntity target) {
		if (this.attackTick <= 72 && this.attackTick % 6 == 0 && this.validTarget(target)) {
			Vec3 sample = target.m_20182_();
			Vec3 previous = this.memoryTrail.isEmpty() ? null : this.memoryTrail.get(this.memoryTrail.size() - 1);
			if (previous == null || this.horizontalDistanceSqr(previous, sample) >= 6.25D)
				this.memoryTrail.add(sample);
		}
		if (this.attackTick <= 72 && this.attackTick % 12 == 0) {
			this.drawMemoryTrail();
		}

		// At tick 72 the trail is padded to six points on a radius-9 circle around the target.
		// Each padding angle comes from the current count, so existing points keep their slots.
		if (this.attackTick == 72) {
			Vec3 base = this.validTarget(target) ? target.m_20182_() : this.attackCenter;
			while (this.memoryTrail.size() < 6) {
				double angle = Math.PI * 2.0D * this.memoryTrail.size() / 6.0D;
				this.memoryTrail.add(base.m_82520_(Math.cos(angle) * 9.0D, 0.0D, Math.sin(angle) * 9.0D));
			}
			this.playTitanSound(SoundEvents.f_12363_, 15f, 0.35f);
		}

		// From tick 84 one point is replayed every 6 ticks, in recorded order. Example: six points
		// replay at ticks 84 to 114, and the attack finishes at 114. The 170 limit bounds the run
		// whatever the trail length.
		if (this.attackTick >= 84 && this.attackTick % 6 == 0 && this.memoryReplayIndex < this.memoryTrail.size()) {
			Vec3 echo = this.memoryTrail.get(this.memoryReplayIndex++);
			this.drawMemoryHoof(echo, this.memoryReplayIndex % 2 == 0 ? GOLD_RUNE : PURPLE_RUNE);
			this.particles(ParticleTypes.f_235902_, echo.m_82520_(0.0D, 2.5D, 0.0D), 1, 0.0D, 0.0D);
			this.particles(ParticleTypes.f_123759_, echo.m_82520_(0.0D, 1.0D, 0.0D), 12, 2.5D, 0.08D);
			this.playTitanSound(SoundEvents.f_12361_, 8f, 0.55f + this.f_19796_.m_188501_() * 0.12f);
		}

		if ((this.memoryReplayIndex >= this.memoryTrail.size() && this.attackTick >= 90) || this.attackTick >= 170)
			this.finishAttack();
	}

	/**
	 * Phase 0 covers ticks up to 45, phase 1 ticks 46 to 80 and phase 2 the rest. At ticks 45 and
	 * 80 the burst still uses the phase that is ending, so its pitch is 0.7 then 0.6, and 0.5 at
	 * 115.
	 */
	private void tickOmenBoard() {
		int phase = this.attackTick <= 45 ? 0 : this.attackTick <= 80 ? 1 : 2;
		if (this.attackTick % 5 == 0)
			this.drawOmenBoard(phase);
		if (this.attackTick == 45 || this.attackTick == 80 || this.attackTick == 115) {
			this.particles(ParticleTypes.f_123813_, this.attackCenter.m_82520_(0.0D, 0.7D, 0.0D), 18, 20.0D, 0.05D);
			this.playTitanSound(SoundEvents.f_11913_, 13f, 0.7f - phase * 0.1f);
		}
		if (this.attackTick >= 130)
			this.finishAttack();
	}

	/**
	 * Draws only the newest six points, linking each to the previous one with low black lines.
	 */
	private void drawMemoryTrail() {
		int first = Math.max(0, this.memoryTrail.size() - 6);
		for (int i = first; i < this.memoryTrail.size(); i++) {
			this.drawMemoryHoof(this.memoryTrail.get(i), i % 2 == 0 ? GOLD_RUNE : PURPLE_RUNE);
			if (i > first) {
				this.lineParticles(this.memoryTrail.get(i - 1).m_82520_(0.0D, 0.3D, 0.0D),
						this.memoryTrail.get(i).m_82520_(0.0D, 0.3D, 0.0D), 4, BLACK_RUNE);
			}
		}
	}

	private void drawMemoryHoof(Vec3 center, ParticleOptions particle) {
		this.horizontalCircle(center.m_82520_(0.0D, 0.25D, 0.0D), 3.6D, 10, particle);
		this.lineParticles(center.m_82520_(-2.0D, 0.25D, 1.0D), center.m_82520_(-1.0D, 0.25D, 5.0D), 3, particle);
		this.lineParticles(center.m_82520_(2.0D, 0.25D, 1.0D), center.m_82520_(1.0D, 0.25D, 5.0D), 3, particle);
	}

	/**
	 * Lays a 7×7 grid of 8-block cells centred on attackCenter, spanning 56 blocks. The draw order
	 * starts at (attackTick / 5) × 13 mod 49, so with the particle budget a different set of cells
	 * gets through on each redraw. Example: tick 10 starts at cell 26, which is x 3, z 5.
	 */
	private void drawOmenBoard(int phase) {
		double cellSize = 8.0D;
		double minX = this.attackCenter.f_82479_ - cellSize * 3.5D;
		double minZ = this.attackCenter.f_82481_ - cellSize * 3.5D;
		int start = Math.floorMod((this.attackTick / 5) * 13, 49);
		for (int offset = 0; offset < 49; offset++) {
			int index = (start + offset) % 49;
			int x = index / 7;
			int z = index % 7;
			Vec3 cell = new Vec3(minX + (x + 0.5D) * cellSize, this.attackCenter.f_82480_ + 0.35D,
					minZ + (z + 0.5D) * cellSize);
			boolean safe = this.isOmenBoardSafe(x, z, phase);
			this.particles(safe ? GREEN_RUNE : RED_RUNE, cell, safe ? 3 : 2, 2.1D, 0.0D);
		}
	}

	/**
	 * Maps each entity's body centre to a cell by flooring (position - min) / 8. Example: 30
	 * blocks past minX gives column 3. Entities outside the 7×7 range are skipped, and those on
	 * unsafe cells take 190 plus a 35-tick effect at amplifier 1.
	 */
	private void damageOmenBoard(int phase) {
		double minX = this.attackCenter.f_82479_ - 28.0D;
		double minZ = this.attackCenter.f_82481_ - 28.0D;
		AABB board = new AABB(minX, this.attackCenter.f_82480_ - 80.0D, minZ,
				minX + 56.0D, this.attackCenter.f_82480_ + 80.0D, minZ + 56.0D);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), board, this::validTarget)) {
			Vec3 point = centerOf(entity);
			int x = Mth.m_14107_((point.f_82479_ - minX) / 8.0D);
			int z = Mth.m_14107_((point.f_82481_ - minZ) / 8.0D);
			if (x >= 0 && x < 7 && z >= 0 && z < 7 && !this.isOmenBoardSafe(x, z, phase)) {
				this.hurtTarget(entity, 190f);
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 35, 1));
			}
		}
	}

	private boolean isOmenBoardSafe(int x, int z, int phase) {
		return isOmenBoardSafe(x, z, phase, this.omenBoardSeed);
	}

	/**
	 * lane = (seed + 2 × phase) mod 7. Phase 0 keeps one column safe, phase 1 one wrapped diagonal
	 * where (x + z) mod 7 equals lane, and any later phase a cross of column lane and row 6 -
	 * lane, which is 13 cells. Example seed 3: phase 0 makes column 3 safe, phase 1 uses lane 5,
	 * and phase 2 uses lane 0, so column 0 and row 6 are safe.
	 */
	private static boolean isOmenBoardSafe(int x, int z, int phase, int seed) {
		int lane = Math.floorMod(seed + phase * 2, 7);
		if (phase == 0)
			return x == lane;
		if (phase == 1)
			return Math.floorMod(x + z, 7) == lane;
		return x == lane || z == Math.floorMod(6 - lane, 7);
	}

	/**
	 * Returns to idle with a 50-tick global cooldown before chooseAttack may run again. Clearing
	 * DATA_VISUAL_ATTACK lets clients fall back to the idle or moving animation.
	 */
	private void finishAttack() {
		this.activeAttack = NONE;
		this.attackTick = 0;
		this.f_19804_.m_135381_(DATA_VISUAL_ATTACK, NONE);
		this.globalAttackCooldown = 50;
		this.bellMarks.clear();
		this.memoryTrail.clear();
		this.lockedTargetId = null;
		this.tribunalStoredDamage = 0f;
		this.tribunalVerdictDamage = 0f;
	}

	/**
	 * Each mirror is a vertical ellipse 12 wide and 20 tall, turned along the tangent of its 90°
	 * slot. The charge particles grow with stored damage, 4 + stored / 35 up to 28, so 350 stored
	 * gives 14. From tick 90 each mirror is linked to the verdict point.
	 */
	private void drawOmenTribunal() {
		Vec3 verdictCenter = this.attackCenter.m_82520_(0.0D, 4.0D, 0.0D);
		int chargeParticles = Math.min(28, 4 + (int)(this.tribunalStoredDamage / 35.0f));
		for (int mirror = 0; mirror < 4; mirror++) {
			double angle = Math.PI * mirror / 2.0D;
			Vec3 mirrorCenter = this.tribunalMirrorPosition(mirror).m_82520_(0.0D, 9.0D, 0.0D);
			Vec3 tangent = new Vec3(-Math.sin(angle), 0.0D, Math.cos(angle));
			for (int point = 0; point < 28; point++) {
				double arc = Math.PI * 2.0D * point / 28.0D;
				Vec3 edge = mirrorCenter.m_82549_(tangent.m_82490_(Math.cos(arc) * 6.0D))
						.m_82520_(0.0D, Math.sin(arc) * 10.0D, 0.0D);
				this.particles(mirror % 2 == 0 ? GOLD_RUNE : PURPLE_RUNE, edge, 1, 0.04D, 0.0D);
			}
			this.particles(ParticleTypes.f_123809_, mirrorCenter,
					chargeParticles, 3.5D, 0.06D);
			if (this.attackTick >= 90)
				this.lineParticles(mirrorCenter, verdictCenter, 22, WHITE_RUNE);
		}
		this.horizontalCircle(this.attackCenter.m_82520_(0.0D, 0.4D, 0.0D),
				this.attackRadius * 0.82D, 42, BLACK_RUNE);
	}

	/**
	 * Mirror slots at 0°, 90°, 180° and 270°, at least 28 blocks out. Example: radius 30 gives 28,
	 * since 23.4 is below the floor, while radius 60 gives 46.8.
	 */
	private Vec3 tribunalMirrorPosition(int index) {
		double angle = Math.PI * index / 2.0D;
		double radius = Math.max(28.0D, this.attackRadius * 0.78D);
		return this.attackCenter.m_82520_(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
	}

	/**
	 * Returns null when nothing is locked, when the level is not a ServerLevel, or when the UUID
	 * resolves to nothing living.
	 */
	private LivingEntity getLockedTarget() {
		if (this.lockedTargetId == null || !(this.m_9236_() instanceof ServerLevel serverLevel))
			return null;
		Entity entity = serverLevel.m_8791_(this.lockedTargetId);
		return entity instanceof LivingEntity living ? living : null;
	}

	/**
	 * Five rings starting 34 blocks above the centre, rising 3 blocks per layer while the radius
	 * shrinks 13, 11, 9, 7, 5, with a clapper line through them.
	 */
	private void drawBlackBell(Vec3 center) {
		Vec3 bellCenter = center.m_82520_(0.0D, 34.0D, 0.0D);
		for (int layer = 0; layer < 5; layer++) {
			double radius = 13.0D - layer * 2.0D;
			this.horizontalCircle(bellCenter.m_82520_(0.0D, layer * 3.0D, 0.0D), radius, 24, BLACK_RUNE);
		}
		this.lineParticles(bellCenter.m_82520_(0.0D, -3.0D, 0.0D), bellCenter.m_82520_(0.0D, 18.0D, 0.0D), 12, PURPLE_RUNE);
		this.particles(ParticleTypes.f_123745_, bellCenter.m_82520_(0.0D, -5.0D, 0.0D), 12, 2.0D, 0.02D);
	}

	private void drawBannerFormation() {
		for (int i = 0; i < 7; i++) {
			Vec3 pos = this.bannerPosition(i);
			var color = this.bannerColor(i);
			this.lineParticles(pos, pos.m_82520_(0.0D, 16.0D, 0.0D), 9, color);
			this.lineParticles(pos.m_82520_(0.0D, 14.0D, 0.0D), pos.m_82520_(6.0D, 11.0D, 0.0D), 7, color);
			this.horizontalCircle(pos, 3.0D, 10, color);
		}
	}

	/**
	 * Indices 0 to 5 sit on a hexagon at attackRadius; index 6 is the centre itself.
	 */
	private Vec3 bannerPosition(int index) {
		if (index == 6)
			return this.attackCenter;
		double angle = Math.PI * 2.0D * index / 6.0D;
		return this.attackCenter.m_82520_(Math.cos(angle) * this.attackRadius, 0.0D, Math.sin(angle) * this.attackRadius);
	}

	/**
	 * Index 6, like any index outside 0 to 5, falls through to gold.
	 */
	private ParticleOptions bannerColor(int index) {
		return index == 0 ? RED_RUNE : index == 1 ? PURPLE_RUNE : index == 2 ? GOLD_RUNE : index == 3 ? BLACK_RUNE
				: index == 4 ? GREEN_RUNE : index == 5 ? WHITE_RUNE : GOLD_RUNE;
	}

	/**
	 * Twelve ribs of nine points each. The radius shrinks to 32% at the top while the height
	 * follows a sine arch plus a linear rise. Example: at the midpoint the height is 25 + 5 = 30
	 * and the radius is 0.66 of the input.
	 */
	private void drawCathedralRibs(Vec3 center, double radius) {
		for (int rib = 0; rib < 12; rib++) {
			double angle = Math.PI * 2.0D * rib / 12.0D;
			for (int step = 0; step <= 8; step++) {
				double progress = step / 8.0D;
				double currentRadius = radius * (1.0D - progress * 0.68D);
				double height = Math.sin(progress * Math.PI) * 25.0D + progress * 10.0D;
				Vec3 point = center.m_82520_(Math.cos(angle) * currentRadius, height, Math.sin(angle) * currentRadius);
				this.particles(step % 2 == 0 ? ParticleTypes.f_123745_ : ParticleTypes.f_123809_, point, 1, 0.05D, 0.0D);
			}
		}
	}

	/**
	 * Rings and four shields around the titan's own body. The shield angle advances by 0.05
	 * radians per unit of f_19797_, so the shields orbit over time.
	 */
	private void drawLivingFortress() {
		Vec3 body = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.65D, 0.0D);
		this.horizontalCircle(body, this.m_20205_() * 0.75D + 8.0D, 30, GOLD_RUNE);
		this.horizontalCircle(body.m_82520_(0.0D, 12.0D, 0.0D), this.m_20205_() * 0.5D + 5.0D, 24, PURPLE_RUNE);
		this.lineParticles(body, body.m_82520_(0.0D, 34.0D, 0.0D), 18, BLACK_RUNE);
		for (int i = 0; i < 4; i++) {
			double angle = this.f_19797_ * 0.05D + Math.PI * i / 2.0D;
			Vec3 shield = body.m_82520_(Math.cos(angle) * (this.m_20205_() * 0.65D + 9.0D), 4.0D,
					Math.sin(angle) * (this.m_20205_() * 0.65D + 9.0D));
			this.horizontalCircle(shield, 4.0D, 12, i % 2 == 0 ? GOLD_RUNE : RED_RUNE);
		}
	}

	/**
	 * Two crossing streets through the centre and four houses on the diagonals at 0.72 of the
	 * radius.
	 */
	private void drawSpectralVillage(Vec3 center, double radius) {
		double lane = radius * 0.72D;
		this.lineParticles(center.m_82520_(-radius, 0.2D, 0.0D), center.m_82520_(radius, 0.2D, 0.0D), 36, BLACK_RUNE);
		this.lineParticles(center.m_82520_(0.0D, 0.2D, -radius), center.m_82520_(0.0D, 0.2D, radius), 36, BLACK_RUNE);
		for (int i = 0; i < 4; i++) {
			double angle = Math.PI * i / 2.0D + Math.PI / 4.0D;
			Vec3 house = center.m_82520_(Math.cos(angle) * lane, 0.0D, Math.sin(angle) * lane);
			this.drawSpectralHouse(house, angle);
		}
	}

	/**
	 * A 12×12 square footprint turned by the rotation angle, with roof edges from each corner
	 * raised 8 blocks up to an apex 14 above the centre.
	 */
	private void drawSpectralHouse(Vec3 center, double rotation) {
		Vec3 forward = new Vec3(Math.cos(rotation), 0.0D, Math.sin(rotation));
		Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
		double half = 6.0D;
		Vec3 a = center.m_82549_(right.m_82490_(half)).m_82549_(forward.m_82490_(half));
		Vec3 b = center.m_82549_(right.m_82490_(-half)).m_82549_(forward.m_82490_(half));
		Vec3 c = center.m_82549_(right.m_82490_(-half)).m_82549_(forward.m_82490_(-half));
		Vec3 d = center.m_82549_(right.m_82490_(half)).m_82549_(forward.m_82490_(-half));
		this.lineParticles(a, b, 8, PURPLE_RUNE);
		this.lineParticles(b, c, 8, PURPLE_RUNE);
		this.lineParticles(c, d, 8, PURPLE_RUNE);
		this.lineParticles(d, a, 8, PURPLE_RUNE);
		this.lineParticles(a.m_82520_(0.0D, 8.0D, 0.0D), center.m_82520_(0.0D, 14.0D, 0.0D), 6, GOLD_RUNE);
		this.lineParticles(b.m_82520_(0.0D, 8.0D, 0.0D), center.m_82520_(0.0D, 14.0D, 0.0D), 6, GOLD_RUNE);
		this.lineParticles(c.m_82520_(0.0D, 8.0D, 0.0D), center.m_82520_(0.0D, 14.0D, 0.0D), 6, GOLD_RUNE);
		this.lineParticles(d.m_82520_(0.0D, 8.0D, 0.0D), center.m_82520_(0.0D, 14.0D, 0.0D), 6, GOLD_RUNE);
	}

	/**
	 * Draws five parallel lanes 10 blocks apart across the full diameter in the given direction.
	 * Lanes -2, 0 and 2 are red, since Java's remainder of -1 and 1 is not 0.
	 */
	private void raidStreetAttack(double angle, float damage) {
		Vec3 direction = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
		Vec3 side = new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_);
		for (int lane = -2; lane <= 2; lane++) {
			Vec3 offset = side.m_82490_(lane * 10.0D);
			Vec3 a = this.attackCenter.m_82549_(offset).m_82546_(direction.m_82490_(this.attackRadius));
			Vec3 b = this.attackCenter.m_82549_(offset).m_82549_(direction.m_82490_(this.attackRadius));
			this.lineParticles(a, b, 45, lane % 2 == 0 ? RED_RUNE : GOLD_RUNE);
		}
		this.playTitanSound(SoundEvents.f_12357_, 12f, 0.55f);
	}

	/**
	 * Nine rows 8 blocks apart (z offsets -32 to 32), each spanning the full diameter; even rows
	 * are white.
	 */
	private void ghostArmyAttack() {
		for (int row = -4; row <= 4; row++) {
			Vec3 a = this.attackCenter.m_82520_(-this.attackRadius, 0.5D, row * 8.0D);
			Vec3 b = this.attackCenter.m_82520_(this.attackRadius, 0.5D, row * 8.0D);
			this.lineParticles(a, b, 50, row % 2 == 0 ? WHITE_RUNE : PURPLE_RUNE);
		}
		this.particles(ParticleTypes.f_123766_, this.attackCenter, 40, this.attackRadius * 0.55D, 0.12D);
		this.playTitanSound(SoundEvents.f_12355_.m_203334_(), 15f, 0.7f);
	}

	/**
	 * Example: radius 34 gives a head ring of radius 14.28, 25 blocks above the centre.
	 */
	private void drawRavagerHead(Vec3 center, double radius) {
		// Particle outline of a head with two horns and two eyes.
		Vec3 head = center.m_82520_(0.0D, 25.0D, 0.0D);
		this.horizontalCircle(head, radius * 0.42D, 42, BLACK_RUNE);
		this.lineParticles(head.m_82520_(-radius * 0.25D, 0.0D, 0.0D), head.m_82520_(-radius * 0.55D, 18.0D, 0.0D), 18, GOLD_RUNE);
		this.lineParticles(head.m_82520_(radius * 0.25D, 0.0D, 0.0D), head.m_82520_(radius * 0.55D, 18.0D, 0.0D), 18, GOLD_RUNE);
		this.particles(ParticleTypes.f_123745_, head.m_82520_(-radius * 0.14D, 3.0D, -radius * 0.38D), 20, 1.0D, 0.04D);
		this.particles(ParticleTypes.f_123745_, head.m_82520_(radius * 0.14D, 3.0D, -radius * 0.38D), 20, 1.0D, 0.04D);
	}

	/**
	 * Forty-one points trace a half-ellipse, 0.6 as deep as it is wide, at height 0, with a
	 * mirrored arc at height 18. Every fourth point is an 11-tooth step raised 6 blocks on the
	 * bottom arc and lowered 6 on the top arc.
	 */
	private void drawGiantJaw(Vec3 center, double radius, ParticleOptions particle) {
		for (int i = 0; i <= 40; i++) {
			double angle = Math.PI * i / 40.0D;
			double x = Math.cos(angle) * radius;
			double z = Math.sin(angle) * radius * 0.6D;
			double tooth = i % 4 == 0 ? 6.0D : 0.0D;
			this.particles(particle, center.m_82520_(x, tooth, z), 1, 0.05D, 0.0D);
			this.particles(particle, center.m_82520_(x, 18.0D - tooth, -z), 1, 0.05D, 0.0D);
		}
	}

	/**
	 * Eighty points over four turns (8π), the radius growing linearly from 0 to the full radius
	 * while the height rises from 0.5 to 8.5.
	 */
	private void drawSpiral(Vec3 center, double radius, ParticleOptions particle) {
		for (int i = 0; i < 80; i++) {
			double progress = i / 79.0D;
			double angle = progress * Math.PI * 8.0D;
			double currentRadius = radius * progress;
			Vec3 point = center.m_82520_(Math.cos(angle) * currentRadius, 0.5D + progress * 8.0D,
					Math.sin(angle) * currentRadius);
			this.particles(particle, point, 1, 0.04D, 0.0D);
		}
	}

	/**
	 * A 36-point ring plus six spokes, all 0.35 above the centre.
	 */
	private void drawRune(Vec3 center, double radius, ParticleOptions particle) {
		this.horizontalCircle(center.m_82520_(0.0D, 0.35D, 0.0D), radius, 36, particle);
		for (int i = 0; i < 6; i++) {
			double angle = Math.PI * 2.0D * i / 6.0D;
			Vec3 edge = center.m_82520_(Math.cos(angle) * radius, 0.35D, Math.sin(angle) * radius);
			this.lineParticles(center.m_82520_(0.0D, 0.35D, 0.0D), edge, 12, particle);
		}
	}

	/**
	 * Aims ahead of the target by ten ticks of its current motion, plus random jitter scaled 4, 3
	 * and 4. Spawn points are spread evenly around the body at width × 0.65 + 7, with up to 0.25
	 * radians of random offset and 8 to 20 blocks above 0.7 of the height.
	 */
	private void spawnFortressVolley(LivingEntity target, int count, float damage) {
		Vec3 targetPos = centerOf(target).m_82549_(target.m_20184_().m_82490_(10.0D));
		Vec3 body = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.70D, 0.0D);
		for (int i = 0; i < count; i++) {
			double angle = Math.PI * 2.0D * i / count + this.f_19796_.m_188500_() * 0.25D;
			Vec3 spawn = body.m_82520_(Math.cos(angle) * (this.m_20205_() * 0.65D + 7.0D),
					8.0D + this.f_19796_.m_188500_() * 12.0D,
					Math.sin(angle) * (this.m_20205_() * 0.65D + 7.0D));
			Vec3 aim = targetPos.m_82520_(this.f_19796_.m_188583_() * 4.0D, this.f_19796_.m_188583_() * 3.0D,
					this.f_19796_.m_188583_() * 4.0D);
			this.spawnSiegeBolt(spawn, aim.m_82546_(spawn).m_82541_(), damage, 7.0f);
		}
	}

	/**
	 * Each bolt picks a random ground point in a square of side 2 × spread around the centre, so
	 * spread 18 covers 36×36. It starts 35 to 47 blocks above that point with up to 4 blocks of
	 * horizontal offset and flies straight at it.
	 */
	private void spawnSkyVolley(Vec3 center, int count, double spread, float damage) {
		for (int i = 0; i < count; i++) {
			Vec3 target = center.m_82520_((this.f_19796_.m_188500_() - 0.5D) * spread * 2.0D, 0.0D,
					(this.f_19796_.m_188500_() - 0.5D) * spread * 2.0D);
			Vec3 spawn = target.m_82520_((this.f_19796_.m_188500_() - 0.5D) * 8.0D, 35.0D + this.f_19796_.m_188500_() * 12.0D,
					(this.f_19796_.m_188500_() - 0.5D) * 8.0D);
			this.spawnSiegeBolt(spawn, target.m_82546_(spawn).m_82541_(), damage, 7.5f);
		}
	}

	/**
	 * The direction passed in is already normalised by the callers. The bolt's position is set
	 * after construction, overriding wherever the constructor placed it.
	 */
	private void spawnSiegeBolt(Vec3 position, Vec3 direction, float damage, float radius) {
		SiegeBolt bolt = new SiegeBolt(this.m_9236_(), this, direction, damage, radius);
		bolt.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
		this.m_9236_().m_7967_(bolt);
	}

	/**
	 * Caps the line to five fangs spread evenly over both endpoints. A single fang goes at the
	 * midpoint. Warmup rises by 1 along the line so it erupts as a sweep: count 8 puts fangs at 0,
	 * 0.25, 0.5, 0.75 and 1 of the length.
	 */
	private void spawnFangLine(Vec3 start, Vec3 end, int count, int warmup) {
		int visualCount = Math.min(count, 5);
		for (int i = 0; i < visualCount; i++) {
			double progress = visualCount == 1 ? 0.5D : i / (double)(visualCount - 1);
			Vec3 pos = start.m_165921_(end, progress);
			this.queueFang(pos, warmup + i);
		}
	}

	/**
	 * Caps the circle to eight fangs. The warmup offset i / 3 uses integer division, giving 0, 0,
	 * 0, 1, 1, 1, 2, 2.
	 */
	private void spawnFangCircle(Vec3 center, double radius, int count, int warmup) {
		int visualCount = Math.min(count, 8);
		for (int i = 0; i < visualCount; i++) {
			double angle = Math.PI * 2.0D * i / visualCount;
			this.queueFang(center.m_82520_(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius), warmup + i / 3);
		}
	}

	/**
	 * Silently drops the fang when 48 are already waiting.
	 */
	private void queueFang(Vec3 position, int warmup) {
		if (this.pendingFangs.size() < MAX_QUEUED_FANGS)
			this.pendingFangs.addLast(new PendingFang(position, warmup));
	}

	/**
	 * Spawns the oldest entries first. Because each fang's warmup counts from when it spawns, time
	 * spent in the queue adds to its delay.
	 */
	private void tickQueuedFangs() {
		for (int i = 0; i < FANGS_PER_TICK && !this.pendingFangs.isEmpty(); i++) {
			PendingFang pending = this.pendingFangs.removeFirst();
			this.spawnFangNow(pending.position(), pending.warmup());
		}
	}

	/**
	 * Snaps the fang to the ground below its stored position and gives it a random yaw, with this
	 * titan as owner.
	 */
	private void spawnFangNow(Vec3 position, int warmup) {
		double y = this.findGroundY(position.f_82479_, position.f_82480_, position.f_82481_);
		EvokerFangs fangs = new EvokerFangs(this.m_9236_(), position.f_82479_, y, position.f_82481_,
				this.f_19796_.m_188501_() * ((float)Math.PI * 2f), warmup, this);
		this.m_9236_().m_7967_(fangs);
	}

	private record PendingFang(Vec3 position, int warmup) {
	}

	/**
	 * Scans downward from 5 blocks above floor(y) for up to 64 blocks. It stops at the first
	 * position whose state fails m_60795_ while the position above passes it, and returns the top
	 * face of that block. Example: y 70.3 scans 75 down to 12. If nothing matches, the original y
	 * is returned.
	 */
	private double findGroundY(double x, double y, double z) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(Mth.m_14107_(x), Mth.m_14107_(y) + 5,
				Mth.m_14107_(z));
		for (int i = 0; i < 64; i++) {
			if (!this.m_9236_().m_8055_(pos).m_60795_() && this.m_9236_().m_8055_(pos.m_7494_()).m_60795_())
				return pos.m_123342_() + 1.0D;
			pos.m_122173_(Direction.DOWN);
		}
		return y;
	}

	/**
	 * A vertical cylinder of the given radius, 70 blocks up and down. Each valid target inside
	 * takes 90 and two effects, 120 ticks at amplifier 1 and 100 ticks at amplifier 2.
	 */
	private void curseArea(Vec3 center, double radius) {
		AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - 70.0D, center.f_82481_ - radius,
				center.f_82479_ + radius, center.f_82480_ + 70.0D, center.f_82481_ + radius);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget)) {
			if (this.horizontalDistanceSqr(center, centerOf(entity)) <= radius * radius) {
				this.hurtTarget(entity, 90f);
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 1));
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
			}
		}
	}

	/**
	 * The box is only a coarse filter, spanning 80 blocks up and down. The real test is horizontal
	 * distance from the body centre, so height inside that band never matters.
	 */
	private void damageArea(Vec3 center, double radius, float damage) {
		AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - 80.0D, center.f_82481_ - radius,
				center.f_82479_ + radius, center.f_82480_ + 80.0D, center.f_82481_ + radius);
		double radiusSquared = radius * radius;
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget)) {
			if (this.horizontalDistanceSqr(center, centerOf(entity)) <= radiusSquared)
				this.hurtTarget(entity, damage);
		}
	}

	/**
	 * A sphere tested against every hitbox TitanHitboxHelper reports for each target, so a large
	 * multipart body counts if any part is within reach. A direct hit is added and damaged even
	 * outside the blast, but only if it passes validTarget.
	 */
	private void damageSiegeImpact(Vec3 center, double radius, float damage, LivingEntity directHit) {
		AABB area = new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
				center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
		List<LivingEntity> targets = new ArrayList<>(TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget));
		if (this.validTarget(directHit) && !targets.contains(directHit))
			targets.add(directHit);
		double radiusSquared = radius * radius;
		for (LivingEntity target : targets) {
			boolean hitDirectly = target == directHit;
			boolean insideBlast = TitanHitboxHelper.anyHitboxMatches(target,
					hitbox -> distanceToAabbSqr(center, hitbox) <= radiusSquared);
			if (!hitDirectly && !insideBlast)
				continue;
			this.hurtTarget(target, damage);
		}
	}

	/**
	 * Clamps each axis to the box, so a point inside returns 0. Example: x 5 against a box from 0
	 * to 2 contributes 3, or 9 squared.
	 */
	private static double distanceToAabbSqr(Vec3 point, AABB box) {
		double dx = Math.max(Math.max(box.f_82288_ - point.f_82479_, 0.0d), point.f_82479_ - box.f_82291_);
		double dy = Math.max(Math.max(box.f_82289_ - point.f_82480_, 0.0d), point.f_82480_ - box.f_82292_);
		double dz = Math.max(Math.max(box.f_82290_ - point.f_82481_, 0.0d), point.f_82481_ - box.f_82293_);
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Hits a horizontal band of total width 2 × thickness. Example: radius 20 and thickness 3 hit
	 * centres 17 to 23 blocks out.
	 */
	private void damageRing(Vec3 center, double radius, double thickness, float damage) {
		double outer = radius + thickness;
		AABB area = new AABB(center.f_82479_ - outer, center.f_82480_ - 80.0D, center.f_82481_ - outer,
				center.f_82479_ + outer, center.f_82480_ + 80.0D, center.f_82481_ + outer);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget)) {
			Vec3 entityCenter = centerOf(entity);
			double distance = Math.sqrt(this.horizontalDistanceSqr(center, entityCenter));
			if (Math.abs(distance - radius) <= thickness)
				this.hurtTarget(entity, damage);
		}
	}

	/**
	 * A horizontal capsule: everything within width of the segment, with the box padded by width
	 * and by 80 vertically as a prefilter.
	 */
	private void damageLine(Vec3 start, Vec3 end, double width, float damage) {
		double minX = Math.min(start.f_82479_, end.f_82479_) - width;
		double minZ = Math.min(start.f_82481_, end.f_82481_) - width;
		double maxX = Math.max(start.f_82479_, end.f_82479_) + width;
		double maxZ = Math.max(start.f_82481_, end.f_82481_) + width;
		AABB area = new AABB(minX, Math.min(start.f_82480_, end.f_82480_) - 80.0D, minZ, maxX,
				Math.max(start.f_82480_, end.f_82480_) + 80.0D, maxZ);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget)) {
			if (this.distanceToSegmentSqr(centerOf(entity), start, end) <= width * width)
				this.hurtTarget(entity, damage);
		}
	}

	/**
	 * With fewer than three vertices no area can be enclosed, so it falls back to a 20-block
	 * circle at attackCenter. Otherwise the vertex bounds padded by 5 prefilter, and the even-odd
	 * test decides.
	 */
	private void damagePolygon(List<Vec3> polygon, float damage) {
		if (polygon.size() < 3) {
			this.damageArea(this.attackCenter, 20.0D, damage);
			return;
		}
		double minX = polygon.stream().mapToDouble(v -> v.f_82479_).min().orElse(this.attackCenter.f_82479_) - 5.0D;
		double maxX = polygon.stream().mapToDouble(v -> v.f_82479_).max().orElse(this.attackCenter.f_82479_) + 5.0D;
		double minZ = polygon.stream().mapToDouble(v -> v.f_82481_).min().orElse(this.attackCenter.f_82481_) - 5.0D;
		double maxZ = polygon.stream().mapToDouble(v -> v.f_82481_).max().orElse(this.attackCenter.f_82481_) + 5.0D;
		AABB area = new AABB(minX, this.attackCenter.f_82480_ - 80.0D, minZ, maxX, this.attackCenter.f_82480_ + 80.0D, maxZ);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), area, this::validTarget)) {
			Vec3 point = centerOf(entity);
			if (this.insidePolygon(point.f_82479_, point.f_82481_, polygon))
				this.hurtTarget(entity, damage);
		}
	}

	/**
	 * Even-odd ray test in the x-z plane: each edge the horizontal ray crosses flips the result.
	 * The division only runs when the edge straddles z, so its two z values differ and the divisor
	 * is never zero.
	 */
	private boolean insidePolygon(double x, double z, List<Vec3> polygon) {
		boolean inside = false;
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			Vec3 a = polygon.get(i);
			Vec3 b = polygon.get(j);
			if ((a.f_82481_ > z) != (b.f_82481_ > z) && x < (b.f_82479_ - a.f_82479_) * (z - a.f_82481_)
					/ (b.f_82481_ - a.f_82481_) + a.f_82479_)
				inside = !inside;
		}
		return inside;
	}

	/**
	 * Projects onto the segment and clamps to its ends. Example: segment (0,0) to (10,0) and point
	 * (5,3) give progress 0.5 and 9, while point (15,0) clamps to 1 and gives 25. Segments shorter
	 * than 0.001 fall back to point distance.
	 */
	private double distanceToSegmentSqr(Vec3 point, Vec3 start, Vec3 end) {
		double dx = end.f_82479_ - start.f_82479_;
		double dz = end.f_82481_ - start.f_82481_;
		double lengthSquared = dx * dx + dz * dz;
		if (lengthSquared < 1.0E-6D)
			return this.horizontalDistanceSqr(point, start);
		double progress = Mth.m_14008_(((point.f_82479_ - start.f_82479_) * dx + (point.f_82481_ - start.f_82481_) * dz)
				/ lengthSquared, 0.0D, 1.0D);
		double nearestX = start.f_82479_ + dx * progress;
		double nearestZ = start.f_82481_ + dz * progress;
		double offsetX = point.f_82479_ - nearestX;
		double offsetZ = point.f_82481_ - nearestZ;
		return offsetX * offsetX + offsetZ * offsetZ;
	}

	private double horizontalDistanceSqr(Vec3 first, Vec3 second) {
		double dx = first.f_82479_ - second.f_82479_;
		double dz = first.f_82481_ - second.f_82481_;
		return dx * dx + dz * dz;
	}

	/**
	 * Every scaled hit passes validTarget again here, so callers may hand in unfiltered entities.
	 * The damage source is built from this mob, so the titan is credited.
	 */
	private void hurtTarget(LivingEntity entity, float damage) {
		if (this.validTarget(entity))
			entity.m_6469_(this.m_269291_().m_269333_(this), damage * OUTGOING_DAMAGE_SCALE);
	}

	/**
	 * Package-visible entry points that route damage through this titan's target filters and
	 * helpers, so callers in the package hit the same targets.
	 */
	boolean canVfxHit(LivingEntity entity) {
		return this.validTarget(entity);
	}

	void vfxHurt(LivingEntity entity, float damage) {
		this.hurtTarget(entity, damage);
	}

	/**
	 * Same validTarget check as hurtTarget, but the amount is applied without
	 * OUTGOING_DAMAGE_SCALE.
	 */
	void vfxHurtUnscaled(LivingEntity entity, float damage) {
		if (this.validTarget(entity))
			entity.m_6469_(this.m_269291_().m_269333_(this), damage);
	}

	void vfxDamageArea(Vec3 center, double radius, float damage) {
		this.damageArea(center, radius, damage);
	}

	void vfxDamageRing(Vec3 center, double radius, double thickness, float damage) {
		this.damageRing(center, radius, thickness, damage);
	}

	void vfxDamageLine(Vec3 start, Vec3 end, double width, float damage) {
		this.damageLine(start, end, width, damage);
	}

	void vfxCurseArea(Vec3 center, double radius) {
		this.curseArea(center, radius);
	}

	/**
	 * Repeats damageOmenBoard with a caller-supplied centre and seed, using the static rule. It
	 * therefore does not depend on the titan's current attackCenter or omenBoardSeed, which change
	 * when the next attack starts.
	 */
	void vfxDamageOmenBoard(Vec3 center, int seed, int phase) {
		double minX = center.f_82479_ - 28.0D;
		double minZ = center.f_82481_ - 28.0D;
		AABB board = new AABB(minX, center.f_82480_ - 80.0D, minZ,
				minX + 56.0D, center.f_82480_ + 80.0D, minZ + 56.0D);
		for (LivingEntity entity : TitanHitboxHelper.getLivingEntities(this.m_9236_(), board, this::validTarget)) {
			Vec3 point = centerOf(entity);
			int x = Mth.m_14107_((point.f_82479_ - minX) / 8.0D);
			int z = Mth.m_14107_((point.f_82481_ - minZ) / 8.0D);
			if (x >= 0 && x < 7 && z >= 0 && z < 7 && !isOmenBoardSafe(x, z, phase, seed)) {
				this.hurtTarget(entity, 190f);
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 35, 1));
			}
		}
	}

	/**
	 * Each point is a separate particles() call and counts against the per-tick budget.
	 */
	private void horizontalCircle(Vec3 center, double radius, int points, ParticleOptions particle) {
		for (int i = 0; i < points; i++) {
			double angle = Math.PI * 2.0D * i / points;
			this.particles(particle, center.m_82520_(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius),
					1, 0.04D, 0.0D);
		}
	}

	/**
	 * Samples points + 1 positions, both endpoints included: 4 points gives 5 particles.
	 */
	private void lineParticles(Vec3 start, Vec3 end, int points, ParticleOptions particle) {
		for (int i = 0; i <= points; i++)
			this.particles(particle, start.m_165921_(end, i / (double)points), 1, 0.04D, 0.0D);
	}

	/**
	 * Sends nothing once the tick's budget is used up or when no player is near. Only a
	 * ServerLevel sends packets, and each call counts as one packet whatever the count.
	 */
	private void particles(ParticleOptions particle, Vec3 position, int count, double spread, double speed) {
		if (this.particlePacketsThisTick >= MAX_PARTICLE_PACKETS_PER_TICK || !this.particleAudienceNearby)
			return;
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			this.particlePacketsThisTick++;
			serverLevel.m_8767_(particle, position.f_82479_, position.f_82480_, position.f_82481_,
					count, spread, spread, spread, speed);
		}
	}

	/**
	 * Particles are only sent if some player passing m_6084_ is within 320 blocks (squared
	 * distance 102400); the loop stops at the first one found.
	 */
	private void resetParticleBudget() {
		this.particlePacketsThisTick = 0;
		this.particleAudienceNearby = false;
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		for (ServerPlayer player : serverLevel.m_6907_()) {
			if (player.m_6084_() && player.m_20280_(this) <= 320.0 * 320.0) {
				this.particleAudienceNearby = true;
				return;
			}
		}
	}

	private void playTitanSound(SoundEvent sound, float volume, float pitch) {
		this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, pitch);
	}

	/**
	 * Selector for the titan target goal: any other non-allied entity whose simple class name
	 * contains "Titan".
	 */
	private boolean isOtherTitan(LivingEntity entity) {
		return entity != this && !isRaidAlly(entity) && entity.getClass().getSimpleName().contains("Titan");
	}

	/**
	 * Players pass unless m_7500_ or m_5833_ holds. Villagers and iron golems always pass.
	 * Anything else passes only if its simple class name contains "Titan". Null, self, raid allies
	 * and entities failing m_6084_ never pass.
	 */
	private boolean validTarget(LivingEntity entity) {
		if (entity == null || entity == this || !entity.m_6084_() || isRaidAlly(entity))
			return false;
		if (entity instanceof Player player)
			return !player.m_7500_() && !player.m_5833_();
		if (entity instanceof AbstractVillager || entity instanceof IronGolem)
			return true;
		return entity.getClass().getSimpleName().contains("Titan");
	}

	/**
	 * Raiders and vexes count as allies unless TitanCombatOwnership marks them as titans, so
	 * titan-class raiders remain targets.
	 */
	private boolean isRaidAlly(Entity entity) {
		return !TitanCombatOwnership.isTitan(entity)
				&& (entity instanceof Raider || entity instanceof Vex);
	}

	/**
	 * Raid allies are rejected before super decides.
	 */
	@Override
	public boolean m_6779_(LivingEntity entity) {
		return !isRaidAlly(entity) && super.m_6779_(entity);
	}

	/**
	 * Raid allies are reported as allied regardless of what super returns.
	 */
	@Override
	public boolean m_7307_(Entity entity) {
		return isRaidAlly(entity) || super.m_7307_(entity);
	}

	/**
	 * Body centre: feet position raised by half the height. Most hit tests measure from it.
	 */
	private static Vec3 centerOf(LivingEntity entity) {
		return entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.5D, 0.0D);
	}

	/**
	 * Fireball carrying its own damage and blast radius. detonated ensures only one of the two
	 * trigger paths, proximity or impact, applies damage.
	 */
	private static class SiegeBolt extends LargeFireball {
		private final float damage;
		private final float radius;
		private boolean detonated;

		private SiegeBolt(Level level, RavagerTitanEntity owner, Vec3 direction, float damage, float radius) {
			super(level, owner, direction.f_82479_, direction.f_82480_, direction.f_82481_, 2);
			this.damage = damage;
			this.radius = radius;
		}

		@Override
		public void m_8119_() {
			// Trail particles every 4 ticks. Off the client, the current box is extended along the
			// motion vector, grown by 1.25 and checked for valid targets, so fast bolts detonate
			// near a target without an exact collision. With no target nearby, the bolt is removed
			// after 120 ticks.
			super.m_8119_();
			if (!this.m_213877_() && !this.detonated) {
				if (this.m_19749_() instanceof RavagerTitanEntity owner && this.f_19797_ % 4 == 0) {
					owner.particles(ParticleTypes.f_123771_, this.m_20182_(), 2, 0.35D, 0.02D);
					owner.particles(ParticleTypes.f_123755_, this.m_20182_(), 1, 0.25D, 0.01D);
				}
				if (!this.m_9236_().m_5776_() && this.m_19749_() instanceof RavagerTitanEntity owner) {
					AABB sweptHitbox = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.25D);
					List<LivingEntity> nearbyTargets = TitanHitboxHelper.getLivingEntities(this.m_9236_(),
							sweptHitbox, owner::validTarget);
					if (!nearbyTargets.isEmpty()) {
						this.detonate(owner, this.m_20182_(), nearbyTargets.get(0));
					} else if (this.f_19797_ >= 120) {
						this.m_146870_();
					}
				}
			}
		}

		/**
		 * Impacts on a TitanPart resolve to the part's parent, so hitting any part counts as a
		 * direct hit on the titan. Without a titan owner, the bolt is removed without damage.
		 */
		@Override
		protected void m_6532_(HitResult result) {
			if (!this.m_9236_().m_5776_() && !this.detonated) {
				if (this.m_19749_() instanceof RavagerTitanEntity owner) {
					LivingEntity directHit = null;
					if (result instanceof EntityHitResult entityHit) {
						Entity hitEntity = entityHit.m_82443_();
						if (hitEntity instanceof LivingEntity living)
							directHit = living;
						else if (hitEntity instanceof TitanPart<?> titanPart)
							directHit = titanPart.getParent();
					}
					this.detonate(owner, result.m_82450_(), directHit);
				} else {
					this.m_146870_();
				}
			}
		}

		/**
		 * Moves the bolt to the impact point, applies damage, effects and sound through the owner,
		 * then removes itself.
		 */
		private void detonate(RavagerTitanEntity owner, Vec3 impact, LivingEntity directHit) {
			if (this.detonated)
				return;
			this.detonated = true;
			this.m_6034_(impact.f_82479_, impact.f_82480_, impact.f_82481_);
			owner.damageSiegeImpact(impact, this.radius, this.damage, directHit);
			owner.particles(ParticleTypes.f_123812_, impact, 1, 0.0D, 0.0D);
			owner.horizontalCircle(impact, this.radius, 22, PURPLE_RUNE);
			owner.playTitanSound(SoundEvents.f_11913_, 6f, 0.65f);
			this.m_146870_();
		}
	}

	/**
	 * Only after super accepts the hit, on the server, during Omen Tribunal. Damage from the
	 * locked attacker adds to the store up to 920, and the seal burst grows with it, 4 + amount /
	 * 8 up to 18: a 40-damage hit gives 9.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		boolean wasHurt = super.m_6469_(source, amount);
		if (wasHurt && !this.m_9236_().m_5776_() && this.activeAttack == OMEN_TRIBUNAL && this.lockedTargetId != null) {
			Entity attacker = source.m_7639_();
			if (attacker != null && this.lockedTargetId.equals(attacker.m_20148_())) {
				this.tribunalStoredDamage = Math.min(920f, this.tribunalStoredDamage + amount);
				Vec3 seal = this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.72D, 0.0D);
				this.particles(PURPLE_RUNE, seal, Math.min(18, 4 + (int)(amount / 8.0f)), 4.0D, 0.08D);
				this.particles(ParticleTypes.f_123809_, seal, 8, 3.0D, 0.12D);
			}
		}
		return wasHurt;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * Sounds are looked up by resource name in the Forge sound registry each time they are
	 * requested.
	 */
	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.death"));
	}

	/**
	 * After the normal drops, adds one TITAN_IRON_GOLEM_SPAWN_EGG item one block above the feet,
	 * with its flags set before it enters the level.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		ItemStack spawnEgg = new ItemStack(TitansmodModItems.TITAN_IRON_GOLEM_SPAWN_EGG.get(), 1);
		ItemEntity drop = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), spawnEgg);
		drop.m_32060_();
		drop.m_146915_(true);
		drop.m_32064_();
		drop.m_20331_(true);
		this.m_9236_().m_7967_(drop);
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * Empty overrides: the superclass behaviour for these calls does not run.
	 */
	@Override
	protected void m_7324_(Entity entity) {
	}

	@Override
	protected void m_6138_() {
	}

	/**
	 * Every pose's dimensions are scaled 15×. The widths read elsewhere, such as melee reach and
	 * the fortress rings, grow with it.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return super.m_6972_(pose).m_20388_(15f);
	}

	public static void init() {
	}

	/**
	 * Starts from the Mob defaults and adds eight attribute values, including 45000 for f_22276_.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25D)
				.m_22268_(Attributes.f_22276_, 45000.0D)
				.m_22268_(Attributes.f_22284_, 40.0D)
				.m_22268_(Attributes.f_22285_, 20.0D)
				.m_22268_(Attributes.f_22281_, 74.88D)
				.m_22268_(Attributes.f_22277_, 192.0D)
				.m_22268_(Attributes.f_22278_, 1.0D)
				.m_22268_(Attributes.f_22282_, 8.0D);
	}
}
