package net.minecraft.world.entity.raid;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a mob that fights in raids, in the wave it joined. */
public abstract class Raider extends Monster {
	private Raid raid;
	private int wave;

	protected Raider(EntityType<? extends Raider> type, Level level) {
		super(type, level);
	}

	/** getCurrentRaid */
	public Raid m_37885_() {
		return raid;
	}

	/** setCurrentRaid */
	public void m_37851_(Raid raid) {
		this.raid = raid;
	}

	/** getWave */
	public int m_37887_() {
		return wave;
	}

	/** setWave */
	public void m_37842_(int wave) {
		this.wave = wave;
	}

	/** applyRaidBuffs */
	public abstract void m_7895_(int wave, boolean unused);

	/** getCelebrateSound */
	public abstract SoundEvent m_7930_();

	/** removeWhenFarAway: never while it is in a raid. */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return this.raid == null && super.m_6785_(distanceToClosestPlayer);
	}

	@Override
	public void m_6667_(DamageSource source) {
		if (this.raid != null)
			this.raid.m_37740_(this, false);
		super.m_6667_(source);
	}
}
