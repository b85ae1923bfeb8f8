package net.minecraft.nbt;

/** Stand-in for the game's API: a value in an NBT tree. */
public interface Tag {
	/** copy */
	Tag m_6426_();
}
