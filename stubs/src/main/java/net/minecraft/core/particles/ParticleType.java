package net.minecraft.core.particles;

/** Stand-in for the game's API: a type of particle, known by its name. */
public class ParticleType<T extends ParticleOptions> {
	private final String name;

	public ParticleType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
