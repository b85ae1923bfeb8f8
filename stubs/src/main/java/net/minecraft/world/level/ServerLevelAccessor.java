package net.minecraft.world.level;

/** Stand-in for the game's API: a level on the server. */
public interface ServerLevelAccessor extends LevelAccessor {
}
