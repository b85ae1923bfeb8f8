package net.minecraft.world.entity;

/** Stand-in for the game's API: the start time of an animation. */
public class AnimationState {
	private long startTick = Long.MAX_VALUE;

	/** stop */
	public void m_216973_() {
		this.startTick = Long.MAX_VALUE;
	}

	/** start */
	public void m_216977_(int tickCount) {
		this.startTick = tickCount;
	}

	/** isStarted */
	public boolean m_216984_() {
		return this.startTick != Long.MAX_VALUE;
	}
}
