package net.minecraft.core.particles;

/** Stand-in for the game's API: a particle to show, with its options. */
public interface ParticleOptions {
	/** getType */
	ParticleType<?> m_6012_();
}
