package net.minecraft.world.entity;

import net.minecraft.util.Mth;

/** Stand-in for the game's API: the limb swing of a walking entity. */
public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	/** setSpeed */
	public void m_267771_(float speed) {
		this.speed = speed;
	}

	/** update */
	public void m_267566_(float movement, float factor) {
		this.speedOld = this.speed;
		this.speed += (movement - this.speed) * factor;
		this.position += this.speed;
	}

	/** position */
	public float m_267590_(float partialTick) {
		return this.position - this.speed * (1.0F - partialTick);
	}

	/** speed */
	public float m_267711_(float partialTick) {
		return Mth.m_14179_(partialTick, this.speedOld, this.speed);
	}

	/** speed */
	public float m_267731_() {
		return this.speed;
	}

	/** position */
	public float m_267756_() {
		return this.position;
	}
}
