/*
 * Defines a giant multipart mob that hunts other entities whose display name contains "Titan",
 * removes weaker mobs around itself and runs three timed attacks from its server-side AI step:
 * golem reinforcements, a speed-boosted charge ending in an explosion and knockback, and a ground
 * shatter of lightning and falling-block bombs. Its hitbox parts are built once from the
 * TitanHitboxLayouts.IRON_GOLEM layout, take ids right after the titan's, and are repositioned
 * after each superclass call of m_8119_. The cooldown counters and phase flags are instance fields
 * advanced by the AI step and by tasks it queues through TitansmodMod.queueServerWork. The damage
 * handler reads the ground-shatter flag to refuse every hit while that attack runs.
 */
package net.mcreator.titansmod.entity;

import java.util.List;
import java.util.Random;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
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
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class IronGolemTitanEntity extends PathfinderMob {

	/**
	 * One hitbox part per entry of the IRON_GOLEM layout; the final field is still null while the
	 * superclass constructor runs, which is why getParts guards it.
	 */
	private final IronGolemTitanPart[] titanParts;
	/**
	 * Ticks left before another charge may start; it only counts down while no charge is running,
	 * so the 1200 set when a charge starts effectively runs from that charge's end.
	 */
	private int chargeCooldown = 0;
	private boolean isCharging = false;
	private static final int CHARGE_COOLDOWN_TICKS = 1200;
	/**
	 * Ticks until the next reinforcement check; reset to MINION_SPAWN_TICKS after every check,
	 * whether or not golems were spawned.
	 */
	private int minionSpawnCooldown = 0;
	private static final int MINION_SPAWN_TICKS = 300;
	private int groundShatterCooldown = 0;
	private boolean isGroundShatterActive = false;
	/**
	 * Phase 0 starts the wind-up; phase 1 releases the strikes and ends the attack.
	 */
	private int groundShatterPhase = 0;
	private static final int GROUND_SHATTER_COOLDOWN_TICKS = 2400;
	private static final int GROUND_SHATTER_CHARGE_TICKS = 100;
	private static final int GROUND_SHATTER_PULL_TICKS = 100;
	/**
	 * Halved by integer division (80 / 2 = 40) to give the standard deviation, in blocks, of each
	 * lightning offset.
	 */
	private static final int GROUND_SHATTER_RANGE = 80;

	/**
	 * The spawn packet's contents are ignored; the titan is built from the registered
	 * IRON_GOLEM_TITAN type like any other.
	 */
	public IronGolemTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TitansmodModEntities.IRON_GOLEM_TITAN.get(), world);
	}

	public IronGolemTitanEntity(EntityType<IronGolemTitanEntity> type, Level world) {
		super(type, world);
		// Parts must exist before the id call below, because the overridden m_20234_ hands this
		// array to TitanHitboxLayouts.assignIds; with the shared counter at n and, say, 6 parts,
		// the counter advances by 7 and the titan takes id n + 1.
		this.titanParts = TitanHitboxLayouts.create(
				IronGolemTitanPart[]::new,
				(name, damageMultiplier) -> new IronGolemTitanPart(this, name, damageMultiplier),
				TitanHitboxLayouts.IRON_GOLEM);
		// Reserve a block of consecutive entity ids: one for the titan, the rest for its parts
		this.m_20234_(f_19843_.getAndAdd(this.titanParts.length + 1) + 1);
		this.f_19811_ = true;
		this.m_274367_(3F);
		this.f_21364_ = 2000;
		this.m_21557_(false);
		this.m_21530_();
		this.m_6210_();
	}

	@Override
	public void m_20234_(int id) {
		// Every id change is passed on, so the parts keep their ids relative to the titan's new
		// one.
		super.m_20234_(id);
		TitanHitboxLayouts.assignIds(this.titanParts, id);
	}

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public IronGolemTitanPart[] getParts() {
		// An empty array is returned if this is called before the constructor has assigned the
		// field.
		return this.titanParts == null ? new IronGolemTitanPart[0] : this.titanParts;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Runs after the superclass tick so the parts follow the position computed for this tick.
		TitanHitboxLayouts.update(this, this.titanParts, TitanHitboxLayouts.IRON_GOLEM);
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		// Uses Forge's spawning packet, matching the constructor that accepts
		// PlayMessages.SpawnEntity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Targets any other living entity whose display name contains "Titan"; the match is a
		// plain substring test, so a custom name containing it also counts.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, false, false, target -> {
			boolean isTitan = target.m_7755_().getString().contains("Titan");
			boolean isSelf = target == this;
			
			return isTitan && !isSelf;
		}));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, false) {
			protected double m_6639_(LivingEntity entity) {
				// Reach grows with the square of this titan's width: a width of 14 against a
				// target width of 0.6 gives 196 + 0.6 + 10 = 206.6.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_() + 10F;
			}
		});
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Everything below changes the world or spawns entities, so it runs only while m_5776_
		// reports false.
		if (!this.m_9236_().m_5776_()) {
			AABB killBox = this.m_20191_().m_82400_(20.0);
			List<LivingEntity> nearbyMobs = TitanHitboxHelper.getLivingEntities(this.m_9236_(), killBox);
			for (LivingEntity mob : nearbyMobs) {
				// Players, this titan, other Titans, iron golems and villagers are spared; every
				// other living entity in the box grown by 20 blocks has m_6074_ called on it,
				// every tick.
				if (!(mob instanceof Player)
						&& mob != this
						&& !mob.m_7755_().getString().contains("Titan")
						&& !(mob instanceof IronGolem)
						&& !(mob instanceof Villager)) {
					mob.m_6074_();
				}
			}
			if (this.minionSpawnCooldown > 0) {
				minionSpawnCooldown--;
			} else {
				AABB searchBox = this.m_20191_().m_82400_(100.0);
				List<IronGolem> nearbyGolems = this.m_9236_().m_45976_(IronGolem.class, searchBox);
				// The cap is checked before three spawn at once, so nine nearby golems can become
				// twelve.
				if (nearbyGolems.size() < 10) {
					if (this.m_9236_() instanceof ServerLevel serverLevel) {
						for (int i = 0; i < 3; i++) {
							IronGolem minion = EntityType.f_20460_.m_20615_(serverLevel);
							if (minion != null) {
								TitanCombatOwnership.markOwned(minion, this);
								Random random = new Random();
								// Offsets span ±10 blocks on X and Z around the titan at its own
								// Y; the int casts truncate toward zero.
								double spawnX = this.m_20185_() + (random.nextDouble() - 0.5) * 20;
								double spawnZ = this.m_20189_() + (random.nextDouble() - 0.5) * 20;
								BlockPos spawnPos = new BlockPos((int) spawnX, (int) this.m_20186_(), (int) spawnZ);
								minion.m_20035_(spawnPos, this.m_146908_(), this.m_146909_());
								serverLevel.m_7967_(minion);
							}
						}
					}
				}
				this.minionSpawnCooldown = MINION_SPAWN_TICKS;
			}
			LivingEntity target = this.m_5448_();
			// The whole charge logic, cooldown included, is suspended while a ground shatter runs.
			if (!this.isGroundShatterActive) {
				if (this.chargeCooldown > 0 && !this.isCharging) {
					this.chargeCooldown--;
				} else {
					// Starts only with the cooldown spent and a target whose m_20270_ value lies
					// strictly between 20 and 100; the effect lasts 300 ticks at amplifier 3.
					if (!this.isCharging && target != null && target.m_20270_(this) > 20 && target.m_20270_(this) < 100) {
						this.isCharging = true;
						this.m_146915_(true);
						this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 3, false, false));
						this.chargeCooldown = CHARGE_COOLDOWN_TICKS;
					}
				}
				if (this.isCharging) {
					// The charge continues only while the target exists and the effect applied at
					// its start is still present.
					if (target != null && this.m_21023_(MobEffects.f_19596_)) {
						this.m_21573_().m_5624_(target, 3.0);
						// Contact is box overlap, so the titan's large box reaches the target well
						// before their centres meet.
						if (this.m_20191_().m_82381_(target.m_20191_())) {
							this.m_146915_(false);
							this.isCharging = false;
							this.m_21195_(MobEffects.f_19596_);
							double dX = target.m_20185_() - this.m_20185_();
							double dZ = target.m_20189_() - this.m_20189_();
							double horizontalDistance = Math.sqrt(dX * dX + dZ * dZ);
							double launchPower = 20.0;
							this.m_9236_().m_254849_(this, target.m_20185_(), target.m_20186_(), target.m_20189_(), 50F, Level.ExplosionInteraction.TNT);
							// The push is the horizontal unit vector toward the target times 20,
							// plus 10 upward: a target 3 blocks along X and 4 along Z from the
							// titan gets (12, 10, 16) added to its motion.
							target.m_20256_(target.m_20184_().m_82520_(
									(dX / horizontalDistance) * launchPower,
									10.0,
									(dZ / horizontalDistance) * launchPower
							));
							target.m_6469_(this.m_269291_().m_269333_(this), 500F);
						}
					} else {
						// A lost target, or the end of the charge's speed effect, ends the charge,
						// but the cooldown set at its start still applies.
						this.isCharging = false;
						this.m_146915_(false);
						this.m_21195_(MobEffects.f_19596_);
					}
				}
			}
			// The shatter cooldown drains only when no charge runs; at zero, the attack starts on
			// a 20% chance per tick once a target exists.
			if (!this.isCharging) {
				if (groundShatterCooldown > 0) {
					groundShatterCooldown--;
				} else {
					if (Math.random() < 0.2 && !isGroundShatterActive && target != null) {
						isGroundShatterActive = true;
						groundShatterPhase = 0;
					}
				}
			}
			if (isGroundShatterActive) {
				// Navigation is stopped every tick of the attack so the titan holds its position.
				this.m_21573_().m_26573_();
				if (groundShatterPhase == 0) {
					this.m_146915_(true);
					groundShatterPhase++;
					// The queued task only touches the phase if the attack is still active and the
					// titan alive when it fires.
					TitansmodMod.queueServerWork(60, () -> {
						if (isGroundShatterActive && this.m_6084_()) {
							groundShatterPhase = 1;
						}
					});
				} else if (groundShatterPhase == 1) {
					this.m_146915_(false);
					if (this.m_9236_() instanceof ServerLevel serverLevel) {
						Random random = new Random();
						// 100 bolts with Gaussian offsets: about two thirds land within 40 blocks
						// of the titan on each axis, each at the top motion-blocking height of its
						// column.
						for (int i = 0; i < 100; i++) {
							double offsetX = random.nextGaussian() * (GROUND_SHATTER_RANGE / 2);
							double offsetZ = random.nextGaussian() * (GROUND_SHATTER_RANGE / 2);
							double strikeX = this.m_20185_() + offsetX;
							double strikeZ = this.m_20189_() + offsetZ;
							int groundY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) strikeX, (int) strikeZ);
							LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
							if (lightning != null) {
								lightning.m_6027_(strikeX, groundY, strikeZ);
								TitanCombatOwnership.markOwned(lightning, this);
								lightning.m_20874_(false);
								serverLevel.m_7967_(lightning);
							}
							serverLevel.m_8767_(ParticleTypes.f_123747_, strikeX, groundY + 20, strikeZ, 1, 0, 0, 0, 0);
						}
						for (int i = 0; i < 5; i++) {
							// Five falling blocks start within ±50 blocks on X and Z and 100 to
							// 149 blocks above the titan, moving down at 3 with up to ±1.5 of
							// horizontal drift per axis.
							double offsetX = (random.nextDouble() - 0.5) * 100;
							double offsetZ = (random.nextDouble() - 0.5) * 100;
							double emeraldX = this.m_20185_() + offsetX;
							double emeraldZ = this.m_20189_() + offsetZ;
							double startY = this.m_20186_() + 100 + random.nextInt(50);
							FallingBlockEntity emerald = FallingBlockEntity.m_201971_(
									serverLevel,
									BlockPos.m_274561_(emeraldX, startY, emeraldZ),
									Blocks.f_50268_.m_49966_()
							);

							if (emerald != null) {
								emerald.m_20334_((random.nextDouble() - 0.5) * 6, -3, (random.nextDouble() - 0.5) * 6);
								emerald.f_31942_ = 1;
								emerald.m_19880_().add("titan_emerald_bomb");
								// Detonation is checked 60 to 119 ticks after the block is
								// spawned.
								int explodeDelay = 60 + random.nextInt(60);
								// Detonate the falling emerald block once it has landed
								TitansmodMod.queueServerWork(explodeDelay, () -> {
									// A block that has landed was removed as it set itself down, and
									// explodes where it landed; one still falling at that tick never
									// explodes from this task.
									if (emerald.m_20096_()) {
										double explosionPower = 7.0;
										serverLevel.m_254849_(this, emerald.m_20185_(), emerald.m_20186_() + 2, emerald.m_20189_(), (float) explosionPower, Level.ExplosionInteraction.TNT);
										serverLevel.m_8767_(ParticleTypes.f_123812_, emerald.m_20185_(), emerald.m_20186_() + 2, emerald.m_20189_(), 1, 0, 0, 0, 0);
										serverLevel.m_8767_(ParticleTypes.f_123809_, emerald.m_20185_(), emerald.m_20186_() + 5, emerald.m_20189_(), 100, 4.0, 8.0, 4.0, 0.5);
										emerald.m_146870_();
									}
								});
							}
						}
						serverLevel.m_8767_(ParticleTypes.f_123808_, this.m_20185_(), this.m_20186_() + 8, this.m_20189_(), 200, 5.0, 8.0, 5.0, 0.4);
					}
					// The attack ends on the tick the strikes release, and the cooldown restarts
					// at 2400.
					isGroundShatterActive = false;
					groundShatterCooldown = GROUND_SHATTER_COOLDOWN_TICKS;
				}
			}
		}
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// No hit lands while a ground shatter runs, including from its own lightning and
		// falling-block explosions.
		if (this.isGroundShatterActive) return false;
		// Sources that TitanCombatOwnership ties to this titan are refused in every phase.
		if (TitanCombatOwnership.isOwnAttack(this, damagesource)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268671_)) {
			return false;
		}
		// This damage type is refused in every phase too.
		if (damagesource.m_276093_(DamageTypes.f_268450_)) return false;

		return super.m_6469_(damagesource, amount);
	}

	public boolean m_5825_() {
		return false;
	}

	public boolean m_6094_() {
		return false;
	}

	/**
	 * An empty body, so the superclass behaviour for this call does not run.
	 */
	protected void m_7324_(Entity entity) {
	}

	/**
	 * Also left empty, so the superclass behaviour does not run.
	 */
	protected void m_6138_() {
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// The superclass dimensions are scaled by 10 in every pose.
		return super.m_6972_(pose).m_20388_(10F);
	}

	public static void init() {
		// Natural spawns need a difficulty other than peaceful and must pass Mob's standard check
		// on the ground, with height measured ignoring leaves.
		SpawnPlacements.m_21754_(TitansmodModEntities.IRON_GOLEM_TITAN.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL
						&& Mob.m_217057_(entityType, world, reason, pos, random));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Seven base attribute values are layered over Mob's defaults.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 30000);
		builder = builder.m_22268_(Attributes.f_22284_, 40);
		builder = builder.m_22268_(Attributes.f_22281_, 35);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		builder = builder.m_22268_(Attributes.f_22278_, 45);
		builder = builder.m_22268_(Attributes.f_22282_, 17);
		return builder;
	}
}
