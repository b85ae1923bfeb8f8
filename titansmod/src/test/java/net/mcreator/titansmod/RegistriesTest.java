/*
 * Checks through Game console commands that the mod's registry entries and config are loaded:
 * per-registry counts and the config file, each titan summoned with part ids that directly follow
 * its own, each spawn egg from the mods output placing its entity where the player looks, and each
 * listed item being giveable. Each test runs commands and matches the printed text with regular
 * expressions.
 */
package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class RegistriesTest {
	private static final String[] TITANS = {"creeper", "iron_golem", "ghast", "spider", "witch", "silverfish", "zombie", "slime", "skeleton", "enderman", "drowned",
			"blaze", "ravager"};

	@Test
	void modLoadsEveryRegistryEntryAndItsConfig() throws Exception {
		String mods = Game.run("mods");
		assertTrue(mods.contains("item (75)"), mods);
		assertTrue(mods.contains("block (11)"), mods);
		assertTrue(mods.contains("entity_type (14)"), mods);
		assertTrue(mods.contains("sound_event (6)"), mods);
		assertTrue(mods.contains("creative_mode_tab (4)"), mods);
		assertTrue(mods.contains("Config COMMON config/titansmod-config.toml"), mods);
		assertTrue(Files.readString(Path.of("config/titansmod-config.toml")).contains("titanCreeperHammerDamage = 7.0"));
	}

	@Test
	void eachTitanSummonsWithItsPartsNumberedAfterIt() {
		Game.run("player Steve 0 0 -300");
		for (int i = 0; i < TITANS.length; i++) {
			// Titans are spread 300 blocks apart along x, so their parts and targets stay apart.
			int id = Game.id(Game.run("summon titansmod:" + TITANS[i] + "_titan " + (i * 300) + " 0 300"));
			String show = Game.run("tick 1", "show " + id);
			assertTrue(show.contains("name " + Character.toUpperCase(TITANS[i].charAt(0))), show);
			Matcher parts = Pattern.compile("part (\\d+) ").matcher(show);
			// Part ids must run consecutively from the titan's id plus one, in the order shown.
			int expected = id + 1;
			while (parts.find())
				assertEquals(expected++, Integer.parseInt(parts.group(1)), TITANS[i] + ":\n" + show);
			assertTrue(expected > id + 1, TITANS[i] + " has no parts:\n" + show);
			Game.run("kill " + id);
		}
	}

	@Test
	void eachSpawnEggSpawnsItsTitanOnTheGroundLookedAt() {
		Game.run("player Egg 0 0 600");
		// Egg names are read only from the third line of the mods output.
		Matcher eggs = Pattern.compile("(\\S*spawn_egg)\\b").matcher(Game.run("mods").split("\n")[2]);
		int checked = 0;
		while (eggs.find()) {
			String egg = eggs.group(1);
			// For example, titan_creeper_spawn_egg becomes titan_creeper and then creeper_titan; a
			// name without the titan_ prefix keeps only the part before _spawn_egg.
			String type = egg.replace("_spawn_egg", "").replaceFirst("^titan_(.*)$", "$1_titan");
			// Pitch 90 looks straight down, so the egg targets the block under the player's x.5,
			// 600.5 spot.
			Game.run("give Egg titansmod:" + egg, "tp Egg " + (checked * 300) + ".5 0 600.5 0 90");
			String used = Game.run("use Egg", "list");
			assertTrue(Pattern.compile("\\d+ titansmod:" + type + " at " + (checked * 300) + "\\.50 0\\.00 600\\.50").matcher(used).find(), egg + ":\n" + used);
			checked++;
		}
		assertEquals(22, checked);
	}

	@Test
	void everyItemCanBeGiven() {
		String mods = Game.run("mods");
		Game.run("player Alex 0 0 0");
		Matcher items = Pattern.compile("item \\(75\\): (.*)").matcher(mods);
		assertTrue(items.find());
		for (String item : items.group(1).trim().split(" "))
			assertTrue(Game.run("give Alex titansmod:" + item).startsWith("Gave 1 titansmod:" + item), item);
	}
}
