package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's items, with a config whose weapon values differ from the defaults. */
class ItemsTest {
	@BeforeAll
	static void writeConfig() throws IOException {
		ConfigFile.write("[weapons]\ntitanCreeperHammerDamage = 20.0\ntitanCreeperHammerEntityReach = 25.0\ncaliburnDamage = 30.0\nzorrathiumSwordDamage = 40.0\n"
				+ "ghastTitanSwordDamage = 50.0\n");
	}

	@AfterAll
	static void deleteConfig() throws IOException {
		ConfigFile.delete();
	}

	/** The entity's health; 0 once its body is gone. */
	private static double health(int id) {
		String show = Game.run("show " + id);
		return show.contains("no entity") ? 0.0 : Game.number(show, " health ([\\d.]+)/");
	}

	/** A player joins at x 0, looking along +x, holding a fresh stack of the item. */
	private static void holding(String player, double z, String item) {
		Game.run("player " + player + " 0 0 " + z, "give " + player + " titansmod:" + item, "tp " + player + " 0 0 " + z + " -90 0", "tick 20");
	}

	private static int golem(double x, double z) {
		return Game.id(Game.run("summon minecraft:iron_golem " + x + " 0 " + z));
	}

	/** Ticks one at a time, putting the golem back where it was each time, so that it does not stroll out of the way. */
	private static String tickHeld(int golem, double x, double z, int ticks) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < ticks; i++)
			out.append(Game.run("tp " + golem + " " + x + " 0 " + z, "tick 1"));
		return out.toString();
	}

	@Test
	void weaponDamageAndTheHammerReachFollowTheConfig() {
		holding("Config", 1000, "titan_creeper_hammer");
		Game.run("give Config titansmod:caliburn", "give Config titansmod:zorrathium_sword", "give Config titansmod:ghast_titan_sword");
		for (int slot = 1; slot < 4; slot++)
			assertEquals(1 + slot * 10 + 20, Game.number(Game.run("select Config " + slot, "attributes Config"), "attack_damage ([\\d.]+)"));
		// The hammer reaches 3 + 25 blocks and hits with 1 + 20.
		String attack = Game.run("select Config 0", "attack Config " + golem(26, 1000));
		assertTrue(attack.contains("lost 21.00"), attack);
	}

	@Test
	void hammerSplashesAroundWhatItHitsAndStrikesWhatItAimsAtOnUse() {
		holding("Hammer", 2000, "titan_creeper_hammer");
		int hit = golem(6, 2000), near = golem(8, 2002), outside = golem(6, 2007);
		assertTrue(Game.run("attack Hammer " + hit).contains("lost 21.00"));
		// The splash deals 70 % of the item's own 149 damage within 5 blocks of the hit.
		assertEquals(0.0, health(near));
		assertTrue(Game.run("use Hammer").contains("used titansmod:titan_creeper_hammer"));
		assertEquals(0.0, health(hit));
		assertEquals(100.0, health(outside));
		// A hit on a titan's part is the titan's hit for the hammer: its blast shows there. In creative mode the player is not
		// the titan's target, so it still stands, hammer in hand, when it hits.
		Game.run("gamemode Hammer creative");
		int titan = Game.id(Game.run("summon titansmod:spider_titan 12 0 2050"));
		String part = Game.run("tp Hammer 0 0 2050", "tick 1", "attack Hammer " + (titan + 1));
		assertTrue(part.contains("particles: f_123813_"), part);
	}

	@Test
	void ghastSwordFireballHurtsWhatItHitsAndItsCooldownHolds() {
		holding("Ghast", 3000, "ghast_titan_sword");
		int golem = golem(25, 3000);
		assertTrue(Game.run("use Ghast").contains("used titansmod:ghast_titan_sword: CONSUME"));
		tickHeld(golem, 25, 3000, 59);
		assertTrue(Game.run("use Ghast").contains("is cooling down for 1 ticks"));
		assertTrue(health(golem) < 100.0);
		assertTrue(Game.run("tick 1", "use Ghast").contains("used titansmod:ghast_titan_sword: CONSUME"));
	}

	@Test
	void blazeringFireballWavesHurtWhatTheyHitAndItsCooldownHolds() {
		holding("Ring", 4000, "blazering");
		int golem = golem(37, 4000);
		assertTrue(Game.run("use Ring").contains("used titansmod:blazering: CONSUME"));
		tickHeld(golem, 37, 4000, 80);
		assertTrue(Game.run("use Ring").contains("is cooling down for 80 ticks"));
		assertTrue(health(golem) < 100.0);
		assertTrue(Game.run("tick 80", "use Ring").contains("used titansmod:blazering: CONSUME"));
	}

	@Test
	void aDrownedShieldAnywhereInTheInventoryCutsTenDamageToSix() {
		Game.run("player Shield 0 0 5000", "give Shield titansmod:drowned_shield", "select Shield 4", "player NoShield 0 0 5010");
		assertTrue(Game.run("hurt Shield 10").contains("(lost 6.00)"));
		assertTrue(Game.run("hurt NoShield 10").contains("(lost 10.00)"));
	}

	@Test
	void aTridentTaggedAsTheTitansDealsTwo() {
		// The drowned titan throws tagged tridents at the player it targets; a plain trident is summoned.
		Game.run("player Target 0 0 6000");
		int titan = Game.id(Game.run("summon titansmod:drowned_titan 45 0 6000"));
		int plain = Game.id(Game.run("summon minecraft:trident 0 0 6010"));
		int tagged = -1;
		for (int tick = 0; tick < 1200 && tagged < 0; tick += 10) {
			Matcher trident = Pattern.compile("(\\d+) minecraft:trident").matcher(Game.run("tick 10", "list"));
			while (trident.find() && tagged < 0)
				if (Integer.parseInt(trident.group(1)) != plain)
					tagged = Integer.parseInt(trident.group(1));
		}
		assertTrue(Game.run("show " + tagged).contains("titansmod:titan_trident:true"));
		Game.run("kill " + titan, "player Tagged 0 0 6020", "player Plain 0 0 6030");
		assertTrue(Game.run("hurt Tagged 8 " + tagged).contains("(lost 2.00)"));
		assertTrue(Game.run("hurt Plain 8 " + plain).contains("(lost 8.00)"));
	}

	@Test
	void eachMusicDiscPlaysItsOwnSoundInAJukebox() {
		String[][] discs = {{"titans_breath", "titansbreath"}, {"titans_shadows", "titansshadow"}, {"titans_hold", "titanshold"}, {"titan_steps", "titansteps"},
				{"titans_claw", "titansclaw"}};
		Game.run("player Disc 0 0 7000");
		for (int i = 0; i < discs.length; i++) {
			String played = Game.run("setblock " + i * 10 + " 0 7002 minecraft:jukebox", "give Disc titansmod:" + discs[i][0], "tp Disc " + i * 10 + " 0 7000 0 30",
					"use Disc");
			assertTrue(played.contains("sounds: titansmod:" + discs[i][1] + " x1"), played);
		}
	}

	@Test
	void armourIsWornForItsPointsAndEachBlockItemPlacesItsBlock() {
		Game.run("player Wear 0 0 8000", "give Wear titansmod:zorrathium_armor_chestplate", "use Wear", "tick 1");
		assertEquals(9.0, Game.number(Game.run("attributes Wear"), "generic.armor ([\\d.]+)"));
		String used = Game.run("give Wear titansmod:zorrathium_ore 2", "tp Wear 0.5 0 8000.5 0 90", "use Wear", "use Wear", "show Wear");
		assertTrue(used.contains("zorrathium_ore on [0, 0, 8000]: SUCCESS") && used.contains("held 0 minecraft:air"), used);
	}

	@Test
	void everyTabListsItsItems() {
		String tabs = Game.run("tabs");
		for (String tab : new String[] {"titans_spawn_eggs \"Titans Spawn Eggs\" (13)", "titans \"Titans\" (26)", "titans_morph \"Titans Morph\" (12)",
				"titans_soundtrack \"Titans Soundtrack\" (5): titansmod:titans_breath titansmod:titans_shadows titansmod:titans_hold titansmod:titan_steps titansmod:titans_claw"})
			assertTrue(tabs.contains("titansmod:" + tab), tabs);
	}
}
