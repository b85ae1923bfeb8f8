package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;

/** Stand-in for the game's API: a villager: it wanders about. */
public class Villager extends AbstractVillager {
	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.6D));
	}
}
