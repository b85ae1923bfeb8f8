package net.minecraft.world;

/** Stand-in for the game's API: how an interaction went. */
public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

	/** consumesAction: the interaction was done, so the game looks no further. */
	public boolean m_19077_() {
		return this == SUCCESS || this == CONSUME;
	}
}
