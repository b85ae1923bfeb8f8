package net.minecraft.world.entity.raid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Witch;

/**
 * Stand-in for the game's API: a raid on a place. Its waves come one after another: a wave starts 300
 * ticks after the last one's raiders are all gone. The stand-in's raiders are witches, one more each wave.
 */
public class Raid {
	private static final int RAID_COOLDOWN = 300;
	private final int id;
	private final ServerLevel level;
	private final BlockPos center;
	private final Map<Integer, Set<Raider>> groupRaiderMap = new HashMap<>();
	private final int numGroups;
	private final int badOmenLevel;
	private int groupsSpawned;
	private int raidCooldownTicks = RAID_COOLDOWN;
	private boolean started;
	private boolean stopped;

	public Raid(int id, ServerLevel level, BlockPos center, int badOmenLevel) {
		this.id = id;
		this.level = level;
		this.center = center;
		this.badOmenLevel = badOmenLevel;
		this.numGroups = this.m_37724_(level.m_46791_());
	}

	/** getId */
	public int m_37781_() {
		return id;
	}

	/** getNumGroups: 3, 5 and 7 waves on easy, normal and hard. */
	public int m_37724_(Difficulty difficulty) {
		return switch (difficulty) {
		case EASY -> 3;
		case NORMAL -> 5;
		case HARD -> 7;
		default -> 0;
		};
	}

	/** getBadOmenLevel: above 1, the raid has a bonus wave. */
	public int m_37773_() {
		return badOmenLevel;
	}

	/** isActive */
	public boolean m_37782_() {
		return started && !stopped;
	}

	/** isOver */
	public boolean m_37746_() {
		return stopped;
	}

	private int totalWaves() {
		return numGroups + (badOmenLevel > 1 ? 1 : 0);
	}

	/** getAllRaiders */
	public Set<Raider> m_150221_() {
		Set<Raider> all = new LinkedHashSet<>();
		groupRaiderMap.values().forEach(all::addAll);
		return all;
	}

	/** joinRaid: the raider joins the wave, then the level unless it is already in it. */
	public void m_37713_(int wave, Raider raider, BlockPos pos, boolean isRecruited) {
		groupRaiderMap.computeIfAbsent(wave, w -> new HashSet<>()).add(raider);
		raider.m_37851_(this);
		raider.m_37842_(wave);
		if (!isRecruited) {
			raider.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
			raider.m_7895_(wave, false);
			raider.m_6853_(true);
			level.m_7967_(raider);
		}
	}

	/** removeFromRaid */
	public void m_37740_(Raider raider, boolean wanderedOutOfRaid) {
		Set<Raider> raiders = groupRaiderMap.get(raider.m_37887_());
		if (raiders != null)
			raiders.remove(raider);
		raider.m_37851_(null);
	}

	/** tick: starts, spawns the next wave once the last is gone and the cooldown is over, and ends after the last wave. */
	public void m_37811_() {
		if (stopped)
			return;
		started = true;
		m_150221_().stream().filter(r -> r.m_213877_() || !r.m_6084_()).toList().forEach(r -> m_37740_(r, false));
		if (!m_150221_().isEmpty())
			return;
		if (groupsSpawned >= totalWaves() || numGroups == 0) {
			stopped = true;
			return;
		}
		if (raidCooldownTicks-- > 0)
			return;
		raidCooldownTicks = RAID_COOLDOWN;
		int wave = ++groupsSpawned;
		for (int i = 0; i <= wave; i++) {
			Witch witch = EntityType.f_20495_.m_20615_(level);
			BlockPos pos = center.m_7918_(level.f_46441_.m_188503_(9) - 4, 0, level.f_46441_.m_188503_(9) - 4);
			this.m_37713_(wave, witch, pos, false);
		}
	}
}
