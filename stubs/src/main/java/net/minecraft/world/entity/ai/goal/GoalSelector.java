package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's API: runs a mob's goals by priority. A goal starts when it can be used and
 * each of its flags is free or held by an interruptable goal of a lower priority (a higher number).
 * Goals that need no update every tick are ticked every second tick.
 */
public class GoalSelector {
	private final List<WrappedGoal> availableGoals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private int tickCount;

	/** addGoal */
	public void m_25352_(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	/** tick */
	public void m_25373_() {
		tickCount++;
		for (WrappedGoal goal : availableGoals)
			if (goal.running && (!goal.goal.m_8045_() || goal.goal.m_7684_().stream().anyMatch(f -> lockedFlags.get(f) != goal)))
				goal.stop();
		lockedFlags.values().removeIf(goal -> !goal.running);
		for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
			if (goal.running || !goal.goal.m_7684_().stream().allMatch(f -> lockedFlags.get(f) == null || lockedFlags.get(f).canBeReplacedBy(goal)) || !goal.goal.m_8036_())
				continue;
			for (Goal.Flag flag : goal.goal.m_7684_()) {
				WrappedGoal holder = lockedFlags.get(flag);
				if (holder != null)
					holder.stop();
				lockedFlags.put(flag, goal);
			}
			goal.start();
		}
		for (WrappedGoal goal : availableGoals)
			if (goal.running && (goal.goal.m_183429_() || tickCount % 2 == 0))
				goal.goal.m_8037_();
	}

	private static final class WrappedGoal {
		final int priority;
		final Goal goal;
		boolean running;

		WrappedGoal(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}

		boolean canBeReplacedBy(WrappedGoal other) {
			return goal.m_6767_() && other.priority < priority;
		}

		void start() {
			if (!running) {
				running = true;
				goal.m_8056_();
			}
		}

		void stop() {
			if (running) {
				running = false;
				goal.m_8041_();
			}
		}
	}
}
