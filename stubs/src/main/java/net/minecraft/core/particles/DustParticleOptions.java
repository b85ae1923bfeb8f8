package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Stand-in for the game's API: a coloured dust particle. */
public class DustParticleOptions implements ParticleOptions {
	private static final ParticleType<DustParticleOptions> DUST = standin.Vanilla.particleType("dust");
	private final Vector3f color;
	private final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
		// The game's clamps scale to between 0.01 and 4; this stub keeps it as given.
		this.scale = scale;
	}

	@Override
	public ParticleType<DustParticleOptions> m_6012_() {
		return DUST;
	}

	@Override
	public String toString() {
		return "dust[" + color.x + "," + color.y + "," + color.z + " x" + scale + "]";
	}
}
