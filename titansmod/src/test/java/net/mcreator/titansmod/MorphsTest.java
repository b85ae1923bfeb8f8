package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The twelve morph items, with a config that gives each morph its own health. */
class MorphsTest {
	private static final String[] MORPHS = {"blaze", "creeper", "drowned", "enderman", "ghast", "iron_golem", "silverfish", "skeleton", "slime", "spider", "witch",
			"zombie"};
	/** The morphs whose procedure refuses only their own morph, by the item's cooldown and then as already transformed. */
	private static final String[] WITH_COOLDOWN = {"blaze", "drowned", "enderman", "ghast", "witch", "zombie"};

	@BeforeAll
	static void writeConfig() throws IOException {
		StringBuilder toml = new StringBuilder("[morph_health]\n");
		for (int i = 0; i < MORPHS.length; i++)
			toml.append(MORPHS[i]).append("_titan = ").append(health(i)).append(".0\n");
		ConfigFile.write(toml.toString());
	}

	@AfterAll
	static void deleteConfig() throws IOException {
		ConfigFile.delete();
	}

	private static int health(int morph) {
		return 1000 + 100 * morph;
	}

	/** A player joins far from the others, uses the morph item and is shown a tick later. */
	private static String morph(String player, int place, String morph) {
		return Game.run("player " + player + " " + place * 1000 + " 0 -5000", "give " + player + " titansmod:" + morph + "_titan_morph", "use " + player, "tick 1",
				"show " + player);
	}

	@Test
	void eachMorphItemMorphsItsUserWithTheHealthTheConfigGivesIt() {
		for (int i = 0; i < MORPHS.length; i++) {
			String show = morph("Morph" + i, i, MORPHS[i]);
			assertTrue(show.contains("MorphType:\"" + MORPHS[i] + "_titan\"") && show.contains("health " + health(i) + ".0/" + health(i) + ".0"), show);
		}
	}

	@Test
	void aSecondMorphIsRefusedWhereItsProcedureRefusesIt() {
		// The six morphs without a procedure refuse while any morph is active; the blaze morph refuses another titan's.
		morph("Twice", 20, "creeper");
		String spider = Game.run("give Twice titansmod:spider_titan_morph", "select Twice 1", "use Twice", "tick 1", "show Twice");
		assertTrue(spider.contains("Already transformed!") && spider.contains("MorphType:\"creeper_titan\""), spider);
		String blaze = Game.run("give Twice titansmod:blaze_titan_morph", "select Twice 2", "use Twice", "tick 1", "show Twice");
		assertTrue(blaze.contains("Another titan morph is active.") && blaze.contains("MorphType:\"creeper_titan\""), blaze);
		for (int i = 0; i < WITH_COOLDOWN.length; i++) {
			morph("Again" + i, 30 + i, WITH_COOLDOWN[i]);
			String again = Game.run("use Again" + i);
			assertTrue(again.contains("_titan_morph is cooling down"), again);
		}
		Game.run("tick 3600");
		for (int i = 0; i < WITH_COOLDOWN.length; i++) {
			String again = Game.run("use Again" + i, "tick 1", "show Again" + i);
			assertTrue(again.contains("Already transformed!") && again.contains("MorphType:\"" + WITH_COOLDOWN[i] + "_titan\""), again);
		}
	}

	@Test
	void eachMorphEndsOnDeathAndIsGoneAfterRespawn() {
		for (int i = 0; i < MORPHS.length; i++) {
			morph("Dies" + i, 40 + i, MORPHS[i]);
			String dead = Game.run("kill Dies" + i, "show Dies" + i);
			assertFalse(dead.contains("MorphType"), dead);
			String respawned = Game.run("respawn Dies" + i, "tick 1", "show Dies" + i);
			assertTrue(respawned.contains("health 20.0/20.0") && !respawned.contains("MorphType"), respawned);
		}
	}
}
