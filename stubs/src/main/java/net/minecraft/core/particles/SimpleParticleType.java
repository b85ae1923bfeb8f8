package net.minecraft.core.particles;

/** Stand-in for the game's API: a particle type without options, which is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(String name) {
		super(name);
	}

	@Override
	public SimpleParticleType m_6012_() {
		return this;
	}
}
