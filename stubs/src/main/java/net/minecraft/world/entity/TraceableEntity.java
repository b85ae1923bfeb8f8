package net.minecraft.world.entity;

/** Stand-in for the game's API: an entity that knows who made it. */
public interface TraceableEntity {
	/** getOwner */
	Entity m_19749_();
}
