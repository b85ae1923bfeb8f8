package net.minecraftforge.fml.config;

import java.nio.file.Path;

/** Stand-in for the game's API: a config's specification, loaded from and saved to its file. */
public interface IConfigSpec<T extends IConfigSpec<T>> {
	/** Host-only: reads the file, corrects what is missing or out of range, and writes it back. */
	void load(Path file);
}
