package net.minecraft.core;

/** Stand-in for the game's API: something with x, y and z. */
public interface Position {
	/** x */
	double m_7096_();

	/** y */
	double m_7098_();

	/** z */
	double m_7094_();
}
