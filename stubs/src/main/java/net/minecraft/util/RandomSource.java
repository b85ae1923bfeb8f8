package net.minecraft.util;

import java.util.Random;

/** Stand-in for the game's API: a source of random numbers. */
public interface RandomSource {
	/** create */
	static RandomSource m_216335_(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public boolean m_188499_() {
				return random.nextBoolean();
			}

			@Override
			public double m_188500_() {
				return random.nextDouble();
			}

			@Override
			public float m_188501_() {
				return random.nextFloat();
			}

			@Override
			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public double m_188583_() {
				return random.nextGaussian();
			}
		};
	}

	/** create: seeded from the host's seed source, so a run can be repeated. */
	static RandomSource m_216327_() {
		return m_216335_(standin.Seeds.next());
	}

	/** nextBoolean */
	boolean m_188499_();

	/** nextDouble */
	double m_188500_();

	/** nextFloat */
	float m_188501_();

	/** nextInt */
	int m_188503_(int bound);

	/** nextGaussian */
	double m_188583_();
}
