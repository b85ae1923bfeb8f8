/*
 * Defines a large hostile mob made of several hitbox parts, which TitanHitboxLayouts builds from
 * the GHAST layout and repositions after each tick. A block of entity ids covering the mob and its
 * parts is reserved when it is constructed. On the server its AI starts switched off and is turned
 * back on by queued work after it joins the world. From then on, each server AI step kills nearby
 * mobs that are not exempt. The attack goal chooses among four attacks whose cooldown fields
 * m_8107_ counts down and the goal resets. Movement comes from a custom move control and a wander
 * goal, and both add to velocity directly.
 */
package net.mcreator.titansmod.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.titansmod.TitansmodMod;
import net.mcreator.titansmod.init.TitansmodModEntities;
import net.mcreator.titansmod.init.TitansmodModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class GhastTitanEntity extends Monster implements RangedAttackMob {
	private final GhastTitanPart[] titanParts;

	private int customAiCycles = 0;
	/**
	 * Each cooldown drops by one per server m_8107_ call until it reaches zero, and the attack
	 * goal sets it back to its *_TICKS constant after that attack fires.
	 */
	private int attackCooldown = 0;
	private static final int ATTACK_COOLDOWN_TICKS = 100;
	private int fireballRainCooldown = 0; // Cooldown for the small fireball rain attack
	private static final int FIREBALL_RAIN_COOLDOWN_TICKS = 300; // Fireball rain every 300 ticks
	private int epicAttackCooldown = 0; // Cooldown for the default epic attack
	private static final int EPIC_ATTACK_COOLDOWN_TICKS = 600; // Epic attack every 600 ticks
	private int minionSpawnCooldown = 0; // Cooldown for spawning minions
	private static final int MINION_SPAWN_COOLDOWN_TICKS = 250; // Spawn minions every 250 ticks

	public GhastTitanEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(TitansmodModEntities.GHAST_TITAN.get(), world);
	}

	public GhastTitanEntity(EntityType<GhastTitanEntity> type, Level world) {
		super(type, world);
		// The parts must exist before the id call below, because the m_20234_ override passes the
		// new id to them.
		this.titanParts = TitanHitboxLayouts.create(GhastTitanPart[]::new,
				(name, damageMultiplier) -> new GhastTitanPart(this, name, damageMultiplier),
				TitanHitboxLayouts.GHAST);
		// Reserves titanParts.length + 1 consecutive ids in one atomic step. Example: with the
		// counter at 500 and 4 parts, the mob takes 501 and the counter moves to 505, leaving 502
		// to 505 unused by other entities.
		m_20234_(f_19843_.getAndAdd(titanParts.length + 1) + 1);
		this.f_19811_ = true;
		this.m_274367_(2.0f);
		this.f_21364_ = 1700;
		// AI starts switched off; onAddedToWorld switches it back on, on the server only.
		this.m_21557_(true);
		this.m_21530_();
		this.f_21342_ = new GhastTitanMoveControl(this);
		// A negative path cost marks both fire path types as impassable for the pathfinder.
		m_21441_(BlockPathTypes.DANGER_FIRE, -1.0f);
		m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0f);
		this.m_6210_();
	}

	@Override
	 public void m_20234_(int id) {
		 // Runs on every id change, including the reservation in the constructor, so the parts
		 // stay tied to the mob's id.
		 super.m_20234_(id);
		 TitanHitboxLayouts.assignIds(titanParts, id);
	 }

	@Override
	public boolean isMultipartEntity() {
		return true;
	}

	@Override
	public GhastTitanPart[] getParts() {
		// titanParts stays null until the constructor assigns it after super returns, so any call
		// that arrives earlier gets an empty array.
		return titanParts == null ? new GhastTitanPart[0] : titanParts;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		 // Runs after the superclass's per-tick update, so the parts follow the mob's position for
		 // this tick.
		 TitanHitboxLayouts.update(this, titanParts, TitanHitboxLayouts.GHAST);
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Every pose uses the same box, 45 blocks wide and 45 tall.
		return new EntityDimensions(45.0f, 45.0f, false);
	}


	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		// m_5776_ is true on the client, so only the server queues the AI re-enable, with a delay
		// of 60.
		if (!(this.m_9236_().m_5776_())) {
			TitansmodMod.queueServerWork(60, () -> m_21557_(false));
		}
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new GhastTitanAttackGoal(this));
		this.f_21345_.m_25352_(2, new GhastTitanMoveRandomGoal(this));
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
		// Lower numbers win: players come first, then retaliation, then the entry below.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false));
		// Targets any living entity other than itself whose name text contains "Titan". It uses an
		// interval of 100, so the search is rarely attempted.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 100, false, false, entity -> {
			boolean isTitan = entity.m_7755_().getString().contains("Titan");
			boolean isSelf = entity == GhastTitanEntity.this;
			return isTitan && !isSelf;
		}));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// The cooldowns only change on the server, the same side on which the attack goal resets
		// them.
		if (!this.m_9236_().m_5776_()) {
			if (attackCooldown > 0) {
				attackCooldown--;
			}
			if (fireballRainCooldown > 0) {
				fireballRainCooldown--;
			}
			if (epicAttackCooldown > 0) {
				epicAttackCooldown--;
			}
			if (minionSpawnCooldown > 0) {
				minionSpawnCooldown--;
			}
		}
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		if (!(this.m_9236_().m_5776_())) {
			customAiCycles++;
			// The bounding box is grown by 30 blocks on every side. With the 45-block box, the
			// cleared zone is about 105 blocks across.
			AABB killBox = this.m_20191_().m_82400_(30.0);
			List<LivingEntity> nearbyMobs = TitanHitboxHelper.getLivingEntities(m_9236_(), killBox);
			for (LivingEntity mob : nearbyMobs) {
				// Players, the mob itself, anything whose name contains "Titan", and any Ghast are
				// exempt. Ghasts are exempt so the minions from spawnMinions survive; every other
				// living entity in range is killed on each AI step.
				if (!(mob instanceof Player)
						&& mob != this
						&& !mob.m_7755_().getString().contains("Titan")
						&& !(mob instanceof Ghast)) {
					mob.m_6074_();
				}
			}
		}
	}


	@Override
	public boolean m_6673_(DamageSource source) {
		// The mob ignores one fixed damage type, and also any source that TitanCombatOwnership
		// counts as its own attack. Its fireballs pass this mob as owner, and spawnMinions marks
		// each minion, so those are the links that check can use.
		if (source.m_276093_(DamageTypes.f_268671_) || TitanCombatOwnership.isOwnAttack(this, source))
			return true;
		return super.m_6673_(source);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}


	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Returning false means distance from players never makes it despawn.
		return false;
	}

	public SoundEvent m_7515_() {
		// Each call looks the sound up by id in the Forge registry.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.ambient"));
	}

	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.hurt"));
	}

	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.death"));
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		// The sword is added on top of whatever the superclass drops, one block above the body.
		super.m_7472_(source, looting, recentlyHit);
		ItemStack ghastTitanSword = new ItemStack(TitansmodModItems.GHAST_TITAN_SWORD.get(), 1);
		ItemEntity swordEntity = new ItemEntity(
				this.m_9236_(),
				this.m_20185_(),
				this.m_20186_() + 1.0,
				this.m_20189_(),
				ghastTitanSword
		);
		swordEntity.m_32060_();
		swordEntity.m_146915_(true);
		swordEntity.m_32064_();
		swordEntity.m_20331_(true);
		this.m_9236_().m_7967_(swordEntity);
	}


	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * This and the next override are empty, so the large box neither pushes nor shoves entities it
	 * overlaps.
	 */
	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	protected void m_6138_() {
	}

	@Override
	public boolean m_6128_() {
		return false;
	}

	@Override
	public boolean m_5825_() {
		return false;
	}

	@Override
	protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
	}

	/**
	 * Steers by adding to velocity on every update and never reads a wanted position.
	 */
	static class GhastTitanMoveControl extends MoveControl {
		private final GhastTitanEntity ghast;
		private final double DESIRED_HEIGHT = 100.0;

		public GhastTitanMoveControl(GhastTitanEntity ghast) {
			super(ghast);
			this.ghast = ghast;
		}

		@Override
		public void m_8126_() {
			// Below y 80 it always gets lift, which stacks with the climb below when there is no
			// target. Example: at y 70 with no target, it gains 0.1 upward per update.
			if (ghast.m_20186_() < 80.0) {
				ghast.m_20256_(ghast.m_20184_().m_82520_(0.0, 0.05, 0.0));
			}
			// With no target it climbs toward y 100, drifts freely between 100 and 110, and sinks
			// by 0.01 per update above 110.
			if (ghast.m_5448_() == null) {
				if (ghast.m_20186_() < DESIRED_HEIGHT) {
					ghast.m_20256_(ghast.m_20184_().m_82520_(0.0, 0.05, 0.0));
				} else if (ghast.m_20186_() > DESIRED_HEIGHT + 10) {
					ghast.m_20256_(ghast.m_20184_().m_82520_(0.0, -0.01, 0.0));
				}
			} else {
				LivingEntity target = ghast.m_5448_();
				double distance = ghast.m_20270_(target);
				// With a target it keeps between 30 and 60 blocks above the target's y.
				if (ghast.m_20186_() < target.m_20186_() + 30.0) {
					ghast.m_20256_(ghast.m_20184_().m_82520_(0.0, 0.05, 0.0));
				} else if (ghast.m_20186_() > target.m_20186_() + 60.0) {
					ghast.m_20256_(ghast.m_20184_().m_82520_(0.0, -0.05, 0.0));
				}
				// Beyond 64 blocks it is pushed straight toward the target (this move control reads
				// no wanted position, so navigation would not move it), under 32 it is pushed
				// straight away, and between the two its horizontal motion is left alone.
				if (distance > 64.0) {
					Vec3 towardTarget = target.m_20182_().m_82546_(ghast.m_20182_()).m_82541_();
					ghast.m_20256_(ghast.m_20184_().m_82549_(towardTarget.m_82490_(0.05)));
				} else if (distance < 32.0) {
					Vec3 awayFromTarget = ghast.m_20182_().m_82546_(target.m_20182_()).m_82541_();
					ghast.m_20256_(ghast.m_20184_().m_82549_(awayFromTarget.m_82490_(0.05)));
				}
			}
		}
	}

	static class GhastTitanAttackGoal extends Goal {
		private final GhastTitanEntity ghast;

		public GhastTitanAttackGoal(GhastTitanEntity ghast) {
			this.ghast = ghast;
			// Holding MOVE stops the wander goal, which also needs MOVE, from running alongside
			// this one.
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			return this.ghast.m_5448_() != null;
		}

		@Override
		public void m_8056_() {
			// Main fireball is ready at once; the special attacks wait a full cooldown
			this.ghast.attackCooldown = 0;
			this.ghast.fireballRainCooldown = FIREBALL_RAIN_COOLDOWN_TICKS;
			this.ghast.epicAttackCooldown = EPIC_ATTACK_COOLDOWN_TICKS;
			this.ghast.minionSpawnCooldown = MINION_SPAWN_COOLDOWN_TICKS;
		}

		/**
		 * Stopping leaves the cooldowns as they are, so a new target only resets them through
		 * m_8056_.
		 */
		public void m_8041_() {
		}

		@Override
		public boolean m_183429_() {
			// Asks to be ticked on every game tick, which keeps the cooldown timing exact.
			return true;
		}

		public void m_8037_() {
			LivingEntity target = this.ghast.m_5448_();
			if (target == null) return;
			double distanceSq = this.ghast.m_20280_(target);
			// 16384 is 128 squared, so attacks need the target within 128 blocks and in sight.
			if (distanceSq <= 16384.0 && ghast.m_21574_().m_148306_(target)) {
				this.ghast.m_21563_().m_24960_(target, 10.0F, 10.0F);
				// Priority: Epic Attack > Small Fireball Rain > Minion Spawn > Main Fireball Attack
				if (this.ghast.epicAttackCooldown <= 0) {
					this.ghast.spawnEpicFireballs(target);
					this.ghast.epicAttackCooldown = EPIC_ATTACK_COOLDOWN_TICKS;
				} else if (this.ghast.fireballRainCooldown <= 0) {
					// 300 fireballs spread over a 50-block-wide square.
					this.ghast.spawnFireballs(target, 300, 50.0);
					this.ghast.fireballRainCooldown = FIREBALL_RAIN_COOLDOWN_TICKS;
				} else if (this.ghast.minionSpawnCooldown <= 0) {
					this.ghast.spawnMinions(target);
					this.ghast.minionSpawnCooldown = MINION_SPAWN_COOLDOWN_TICKS;
				} else if (this.ghast.attackCooldown <= 0) {
					this.ghast.m_6504_(target, 1.0f);
					this.ghast.attackCooldown = ATTACK_COOLDOWN_TICKS;
				}
			}
		}
	}

	static class GhastTitanMoveRandomGoal extends Goal {
		private final GhastTitanEntity ghast;
		private double targetX;
		private double targetY;
		private double targetZ;
		private int moveTime;
		private final double MIN_Y = 80.0;
		private final double MAX_Y = 120.0;

		public GhastTitanMoveRandomGoal(GhastTitanEntity ghast) {
			this.ghast = ghast;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		@Override
		public boolean m_8036_() {
			// Only without a target, and then on average one check in five.
			return ghast.m_5448_() == null && ghast.m_217043_().m_188503_(5) == 0;
		}

		@Override
		public void m_8056_() {
			RandomSource random = ghast.m_217043_();
			// Picks a point within 32 blocks horizontally and 16 vertically. The clamp on the next
			// line then keeps its height between 80 and 120.
			targetX = ghast.m_20185_() + ((random.m_188501_() * 2.0F) - 1.0F) * 32.0F;
			targetY = ghast.m_20186_() + ((random.m_188501_() * 2.0F) - 1.0F) * 16.0F;
			targetZ = ghast.m_20189_() + ((random.m_188501_() * 2.0F) - 1.0F) * 32.0F;
			targetY = Mth.m_14008_(targetY, MIN_Y, MAX_Y);
			// Gives up after 100 to 199 ticks even if the point is not reached.
			moveTime = 100 + random.m_188503_(100);
		}

		@Override
		public boolean m_8045_() {
			// Gaining a target ends the wander at once.
			return moveTime > 0 && ghast.m_5448_() == null;
		}

		@Override
		public void m_8037_() {
			moveTime--;
			double deltaX = targetX - ghast.m_20185_();
			double deltaY = targetY - ghast.m_20186_();
			double deltaZ = targetZ - ghast.m_20189_();
			double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
			// Ends when it is within one block of the point or out of time; setting moveTime to 0
			// makes m_8045_ fail.
			if (distance < 1.0 || moveTime <= 0) {
				moveTime = 0;
				return;
			}
			// Adds 0.08 along the unit direction each tick, so the speed builds up in velocity
			// rather than being set.
			Vec3 moveVector = new Vec3(
					deltaX / distance * 0.08,
					deltaY / distance * 0.08,
					deltaZ / distance * 0.08
			);
			ghast.m_20256_(ghast.m_20184_().m_82549_(moveVector));
		}
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Builds on the base mob attributes. The 128 entry matches the attack goal's 128-block
		// reach.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 27000);
		builder = builder.m_22268_(Attributes.f_22284_, 35);
		builder = builder.m_22268_(Attributes.f_22281_, 40);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		builder = builder.m_22268_(Attributes.f_22278_, 35);
		builder = builder.m_22268_(Attributes.f_22282_, 18);
		builder = builder.m_22268_(Attributes.f_22280_, 0.4);
		return builder;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// Eye height stays 1.62 despite the 45-block box, so look and sight checks start near the
		// base of the box.
		return 1.62f;
	}

	/**
	 * Spawns 3 Ghast entities near the boss, owned by it and aimed at the target.
	 *
	 * @param target The entity the minions should attack
	 */
	private void spawnMinions(LivingEntity target) {
		// Minions are only created on a server level; the client returns at once.
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		for (int i = 0; i < 3; i++) {
			// The factory may return null, and that minion is skipped.
			Ghast minion = EntityType.f_20453_.m_20615_(serverLevel);
			if (minion != null) {
				TitanCombatOwnership.markOwned(minion, this);
				// Each minion lands within 5 blocks horizontally of the mob and 0 to 5 blocks
				// above its position.
				double spawnX = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 10.0;
				double spawnY = this.m_20186_() + this.f_19796_.m_188500_() * 5.0;
				double spawnZ = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 10.0;
				minion.m_6034_(spawnX, spawnY, spawnZ);
				minion.m_6710_(target);
				serverLevel.m_7967_(minion);
			}
		}
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.scream")), 5.0f, 1.0f);
	}

	/**
	 * Spawns a rain of fireballs over the target area.
	 *
	 * @param target The entity to target
	 * @param count The number of fireballs to spawn
	 * @param spread The area spread in blocks
	 */
	private void spawnFireballs(LivingEntity target, int count, double spread) {
		// Spawns each fireball 15 blocks above the target, give or take 2.5. Each one flies
		// straight down with an explosion power between 2 and 4.
		Vec3 targetPos = target.m_20182_();
		for (int i = 0; i < count; i++) {
			double spawnX = targetPos.f_82479_ + (this.f_19796_.m_188500_() - 0.5) * spread;
			double spawnY = targetPos.f_82480_ + 15.0 + (this.f_19796_.m_188500_() - 0.5) * 5.0;
			double spawnZ = targetPos.f_82481_ + (this.f_19796_.m_188500_() - 0.5) * spread;
			Vec3 spawnPoint = new Vec3(spawnX, spawnY, spawnZ);
			Vec3 direction = new Vec3(0.0, -1.0, 0.0);
			LargeFireball largeFireball = new LargeFireball(
					this.m_9236_(),
					this,
					direction.f_82479_,
					direction.f_82480_,
					direction.f_82481_,
					Mth.m_216287_(this.f_19796_, 2, 4)
			);
			largeFireball.m_6034_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
			this.m_9236_().m_7967_(largeFireball);
		}
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.shoot")),
				3.0f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f);
	}

	/**
	 * Fires a ton of Large Fireballs in a 200 block radius, 80 blocks above the target, with a sound and a chat message.
	 *
	 * @param target The entity to target
	 */
	private void spawnEpicFireballs(LivingEntity target) {
		int radius = 200;
		int interval = 5;
		double spawnHeight = 80.0;
		Vec3 targetPos = target.m_20182_();
		// x and z each take 81 values from -200 to 200. Only points inside the 200-block circle
		// spawn, which is about five thousand fireballs, all 80 blocks above the target.
		for (double x = -radius; x <= radius; x += interval) {
			for (double z = -radius; z <= radius; z += interval) {
				if (Math.sqrt(x * x + z * z) > radius) continue;
				double spawnX = targetPos.f_82479_ + x;
				double spawnY = targetPos.f_82480_ + spawnHeight;
				double spawnZ = targetPos.f_82481_ + z;
				LargeFireball largeFireball = new LargeFireball(
					this.m_9236_(),
					this,
					0.0, -1.0, 0.0,
					Mth.m_216287_(this.f_19796_, 2, 4)
				);
				largeFireball.m_6034_(spawnX, spawnY, spawnZ);
				this.m_9236_().m_7967_(largeFireball);
			}
		}
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.shoot")),
			5.0f, 0.5f);
		// The server broadcasts a dark red, bold message to every player through its player list.
		if (!this.m_9236_().f_46443_) {
			this.m_9236_().m_7654_().m_6846_().m_240416_(
				Component.m_237113_("LOOK AT THE SKY MOTHERFUCKER!!! :D")
					.m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_RED).m_131136_(true)),
				false
			);
		}
	}

	@Override
	public void m_6504_(LivingEntity target, float power) {
		Vec3 myPos = this.m_20182_();
		Vec3 targetPos = target.m_20182_();
		// Aims with the unit vector from the mob's position to the target's. The fireball starts
		// 20 blocks along that vector with a fixed power of 2.
		Vec3 direction = targetPos.m_82546_(myPos).m_82541_();
		LargeFireball largeFireball = new LargeFireball(
				this.m_9236_(),
				this,
				direction.f_82479_,
				direction.f_82480_,
				direction.f_82481_,
				2
		);
		Vec3 spawnPoint = myPos.m_82549_(direction.m_82490_(20.0));
		largeFireball.m_6034_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
		this.m_9236_().m_7967_(largeFireball);
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ghast.shoot")),
				3.0f, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f + 1.0f);
	}
}
