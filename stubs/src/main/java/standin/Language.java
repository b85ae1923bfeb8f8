package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** Host-only: the en_us language files of every mod on the class path. */
public final class Language {
	private static Map<String, String> entries;

	private Language() {
	}

	public static synchronized String get(String key) {
		if (entries == null) {
			entries = new HashMap<>();
			try {
				// Only loaded mods' en_us files are read, so a vanilla key returns itself, unlike
				// the game, which loads its own strings.
				for (ModLoader.LoadedMod mod : ModLoader.mods()) {
					Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + mod.id() + "/lang/en_us.json");
					while (files.hasMoreElements()) {
					try (InputStream in = files.nextElement().openStream()) {
						Map<String, String> file = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
						}.getType());
						entries.putAll(file);
					}
					}
				}
			} catch (java.io.IOException e) {
				throw new java.io.UncheckedIOException(e);
			}
		}
		return entries.getOrDefault(key, key);
	}
}
