package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/** Stand-in for the game's API: a mob with goals, a target, navigation, move and look controls, melee and despawning. */
public abstract class Mob extends LivingEntity {
	/** goalSelector */
	public final GoalSelector f_21345_ = new GoalSelector();
	/** targetSelector */
	public final GoalSelector f_21346_ = new GoalSelector();
	/** moveControl */
	protected MoveControl f_21342_;
	/** navigation */
	protected PathNavigation f_21344_;
	/** xpReward */
	protected int f_21364_;
	private final LookControl lookControl;
	private final Sensing sensing;
	private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
	private LivingEntity target;
	private boolean persistenceRequired;
	private boolean noAi;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21342_ = new MoveControl(this);
		this.lookControl = new LookControl(this);
		this.f_21344_ = new GroundPathNavigation(this, level);
		this.sensing = new Sensing(this);
		if (level != null && !level.f_46443_)
			this.m_8099_();
	}

	/** registerGoals */
	protected void m_8099_() {
	}

	/** createMobAttributes */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
	}

	/** checkMobSpawnRules: on solid ground. */
	public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Any non-air block below allows a spawn here; the game asks the block below whether it is
		// a valid spawn for this type and always allows spawner spawns.
		return !level.m_8055_(pos.m_7918_(0, -1, 0)).m_60795_();
	}

	/** getTarget */
	public LivingEntity m_5448_() {
		return target;
	}

	/** setTarget */
	public void m_6710_(LivingEntity target) {
		// No Forge target-change event is posted here; in the game it can cancel or replace the
		// new target.
		this.target = target;
	}

	/** getLookControl */
	public LookControl m_21563_() {
		return lookControl;
	}

	/** getMoveControl */
	public MoveControl m_21566_() {
		return f_21342_;
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return f_21344_;
	}

	/** getSensing */
	public Sensing m_21574_() {
		return sensing;
	}

	/** setPathfindingMalus */
	public void m_21441_(BlockPathTypes type, float malus) {
		pathfindingMalus.put(type, malus);
	}

	/** setPersistenceRequired */
	public void m_21530_() {
		this.persistenceRequired = true;
	}

	/** setNoAi */
	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	@Override
	public boolean m_6142_() {
		return super.m_6142_() && !this.noAi;
	}

	/** serverAiStep: sensing, target and goal selectors, navigation, the mob's own step, then move and look. */
	@Override
	protected final void m_6140_() {
		this.sensing.m_26789_();
		this.f_21346_.m_25373_();
		this.f_21345_.m_25373_();
		this.f_21344_.m_7638_();
		this.m_8024_();
		this.f_21342_.m_8126_();
		this.lookControl.m_8128_();
	}

	/** customServerAiStep */
	protected void m_8024_() {
	}

	/** doHurtTarget: the mob's attack damage, as a mob attack. */
	public boolean m_7327_(Entity target) {
		float damage = (float) this.m_21133_(Attributes.f_22281_);
		// Only the attack attribute counts here; the game also adds weapon enchantment damage,
		// knockback and fire aspect.
		return target.m_6469_(this.m_269291_().m_269333_(this), damage);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_ && this.m_6084_()) {
			this.m_6043_();
			if (this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
				this.ambientSoundTime = -80;
				SoundEvent ambient = this.m_7515_();
				if (ambient != null)
					this.m_5496_(ambient, 1.0F, 1.0F);
			}
		}
	}

	/** checkDespawn: in peaceful, and far from every player, unless persistent. */
	public void m_6043_() {
		if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL && this instanceof net.minecraft.world.entity.monster.Enemy) {
			this.m_146870_();
			return;
		}
		if (this.persistenceRequired)
			return;
		Player nearest = this.m_9236_().m_45930_(this, -1.0D);
		if (nearest != null) {
			double distance = nearest.m_20280_(this);
			// The game also despawns idle mobs at random beyond 32 blocks; this stub removes only
			// beyond 128.
			if (distance > 128.0D * 128.0D && this.m_6785_(distance))
				this.m_146870_();
		}
	}

	/** removeWhenFarAway */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return true;
	}

	/** getAmbientSound */
	protected SoundEvent m_7515_() {
		return null;
	}
}
