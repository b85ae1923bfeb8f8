package net.mcreator.titansmod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The mod's config file in the game's working directory, written before the game starts; removed after, so the next test class starts from the defaults. */
final class ConfigFile {
	private static final Path FILE = Path.of("config/titansmod-config.toml");

	private ConfigFile() {
	}

	static void write(String toml) throws IOException {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, toml);
	}

	static void delete() throws IOException {
		Files.deleteIfExists(FILE);
	}
}
