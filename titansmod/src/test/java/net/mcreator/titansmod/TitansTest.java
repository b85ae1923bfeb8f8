package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** The thirteen titans in the game: targets, parts, part multipliers, ownership, their own attacks, drops and the raid titan. */
class TitansTest {
	private static final Pattern PART = Pattern.compile("part (\\d+) (\\w+) AABB\\[([-\\d.]+), ([-\\d.]+), ([-\\d.]+) -> ([-\\d.]+), ([-\\d.]+), ([-\\d.]+)]");
	private static int places;

	/** A place of its own, far from every other test's. */
	private static int place() {
		return ++places * 2000;
	}

	private static int summon(String type, double x, double z) {
		return Game.id(Game.run("summon " + type + " " + x + " 0 " + z));
	}

	private static int player(String name, double x, double z) {
		return Game.id(Game.run("player " + name + " " + x + " 0 " + z));
	}

	/**
	 * A player for the titan: for the ghast titan it stands on a block at 100, the height that titan keeps
	 * without a target, since a target search reaches only 4 blocks above and below the searcher's body.
	 */
	private static int player(String name, double x, String titan) {
		if (!titan.equals("ghast"))
			return player(name, x, 0);
		Game.run("setblock " + x + " 99 0 minecraft:stone");
		return Game.id(Game.run("player " + name + " " + x + " 100 0"));
	}

	private static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	private static double health(String shown) {
		return Game.number(shown, "health ([\\d.]+)/");
	}

	private static double[] position(String shown) {
		Matcher m = Pattern.compile("\\d+ \\S+ (?:\\S+ )?at ([-\\d.]+) ([-\\d.]+) ([-\\d.]+)").matcher(shown);
		assertTrue(m.find(), shown);
		return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))};
	}

	/** Ticks in steps until what {@code show key} prints passes the test, and returns that. */
	private static String tickUntil(String key, int step, int maxTicks, Predicate<String> done) {
		for (int t = 0; t < maxTicks; t += step) {
			String shown = Game.run("tick " + step, "show " + key);
			if (done.test(shown))
				return shown;
		}
		return fail("after " + maxTicks + " ticks:\n" + Game.run("show " + key));
	}

	/** The ids of the listed entities of a type at the place (within 1000 blocks of x), but the dead. */
	private static List<Integer> ids(String type, int x) {
		return ids(type, x, Game.run("list"));
	}

	private static List<Integer> ids(String type, int x, String list) {
		List<Integer> ids = new ArrayList<>();
		Matcher m = Pattern.compile("(\\d+) " + type + " at ([-\\d.]+) .*").matcher(list);
		while (m.find())
			if (Math.abs(Double.parseDouble(m.group(2)) - x) < 1000 && !m.group().contains("health 0.0/"))
				ids.add(Integer.parseInt(m.group(1)));
		return ids;
	}

	/** Each part's centre in the titan's own frame: turned back by its body yaw. */
	private static Map<String, double[]> partsInBodyFrame(int titan) {
		String shown = Game.run("show " + titan);
		double[] at = position(shown);
		double yaw = Math.toRadians(Game.number(shown, "body yaw ([-\\d.]+)"));
		Map<String, double[]> parts = new LinkedHashMap<>();
		Matcher m = PART.matcher(shown);
		while (m.find()) {
			double[] c = new double[3];
			for (int i = 0; i < 3; i++)
				c[i] = (Double.parseDouble(m.group(3 + i)) + Double.parseDouble(m.group(6 + i))) / 2 - at[i];
			parts.put(m.group(2), new double[] {c[0] * Math.cos(yaw) + c[2] * Math.sin(yaw), c[1], c[2] * Math.cos(yaw) - c[0] * Math.sin(yaw)});
		}
		return parts;
	}

	private static int partId(int titan, String name) {
		return (int) Game.number(Game.run("show " + titan), "part (\\d+) " + name + " ");
	}

	@ParameterizedTest
	@CsvSource({"creeper, head, 1.25", "iron_golem, head, 1.25", "ghast, face, 1.18", "spider, head, 1.22", "witch, nose, 1.30", "silverfish, head, 1.22",
			"zombie, head, 1.25", "slime, top, 1.12", "skeleton, skull, 1.30", "enderman, head, 1.25", "drowned, head, 1.25", "blaze, head, 1.25",
			"ravager, left_horn, 1.35"})
	void titanHurtThroughItsPartsTargetsAndHurtsItsTargetAndKeepsItsPartsOnItsBody(String type, String part, double multiplier) {
		int x = place();
		int titan = summon("titansmod:" + type + "_titan", x, 0);
		String hurt = Game.run("hurt " + partId(titan, part) + " 10");
		assertEquals(10 * multiplier, Game.number(hurt, "lost ([\\d.]+)"), 0.01, hurt);

		// The iron golem titan only takes titans, and whoever hurt it, as targets.
		boolean golem = type.equals("iron_golem");
		// The drowned titan follows only 64 blocks, so its player stands nearer, where a stroll does not take it out of range.
		int targetId = golem ? summon("titansmod:silverfish_titan", x + 60, 0) : player("P" + type, x + (type.equals("drowned") ? 40 : 60), type);
		String target = golem ? String.valueOf(targetId) : "P" + type;
		tickUntil(String.valueOf(titan), 1, 600, shown -> shown.contains("target " + targetId + " "));
		double before = health(Game.run("show " + target));
		tickUntil(target, 5, 300, shown -> health(shown) < before);

		Map<String, double[]> parts = partsInBodyFrame(titan);
		Game.run("tp " + titan + " " + (x + 100) + " 0 40 90", "tick 1");
		double[] at = position(Game.run("show " + titan));
		assertEquals(x + 100, at[0], 2.0);
		Map<String, double[]> moved = partsInBodyFrame(titan);
		assertEquals(parts.keySet(), moved.keySet());
		parts.forEach((name, local) -> {
			for (int i = 0; i < 3; i++)
				assertEquals(local[i], moved.get(name)[i], 0.1, type + " " + name);
		});
		Game.run("kill " + titan, "kill " + target);
	}

	@ParameterizedTest
	@CsvSource({"creeper, titan_creeper_hammer, 1", "witch, heart_potion, 4", "ghast, ghast_titan_sword, 1", "drowned, drowned_shield, 1", "blaze, blazering, 1",
			"ravager, titan_iron_golem_spawn_egg, 1", "iron_golem, , 0", "spider, , 0", "silverfish, , 0", "zombie, , 0", "slime, , 0", "skeleton, , 0",
			"enderman, , 0"})
	void killedTitanDropsWhatItsDeathCodeDrops(String type, String item, int count) {
		int titan = summon("titansmod:" + type + "_titan", place(), 0);
		String list = Game.run("list");
		Game.run("kill " + titan, "tick 1");
		String after = Game.run("list");
		assertEquals(count, count(after, "minecraft:item at") - count(list, "minecraft:item at"), after);
		if (item != null)
			assertEquals(count, count(after, "of 1 titansmod:" + item + "\n") - count(list, "of 1 titansmod:" + item + "\n"), after);
	}

	@Test
	void creeperTitanSummonsCreepersWhenHurtAndRainsFortyTntOnItsTargetWhichDoNotHurtIt() {
		int x = place();
		int creeper = summon("titansmod:creeper_titan", x, 0);
		int slime = summon("titansmod:slime_titan", x + 60, 0);
		tickUntil(String.valueOf(creeper), 1, 100, shown -> shown.contains("target " + slime + " "));
		int creepers = ids("minecraft:creeper", x).size();
		for (int i = 0; i < 15; i++)
			Game.run("hurt " + creeper + " 1");
		assertTrue(ids("minecraft:creeper", x).size() > creepers);

		List<Integer> tnt = new ArrayList<>();
		for (int t = 0; t < 650 && tnt.isEmpty(); t++)
			tnt = ids("minecraft:tnt", x, Game.run("tick 1", "list"));
		assertEquals(40, tnt.size());
		double targetY = position(Game.run("show " + slime))[1];
		for (int id : tnt)
			assertEquals(targetY + 30, position(Game.run("show " + id))[1], 1.0);
		assertTrue(Game.run("hurt " + creeper + " 500 " + tnt.get(0)).startsWith("Not hurt"));
		int foreign = summon("minecraft:tnt", x, 80);
		assertTrue(Game.run("hurt " + creeper + " 500 " + foreign).startsWith("Hurt"));
	}

	/** After its first minute the titan pulls in what is near for 160 ticks, a player too; then it blows up, and comes back, only when something was pulled in close. */
	@Test
	void creeperTitanPullsAPlayerInAndBlowsUpOnlyWithSomethingClose() {
		int lone = summon("titansmod:creeper_titan", place(), 0);
		int x = place();
		int creeper = summon("titansmod:creeper_titan", x, 0);
		player("C", x + 40, 0);
		// In creative mode the player is nobody's target and takes no hurt, so only the pull moves it; both are set back
		// in place, wherever the titan strolled, before the pull begins.
		Game.run("gamemode C creative", "tick 1190", "tp " + creeper + " " + x + " 0 0", "tp C " + (x + 40) + " 0 0", "tick 50");
		double[] player = position(Game.run("show C"));
		assertTrue(Math.hypot(player[0] - x - 40, player[2]) > 10);
		Game.run("tick 160");
		assertFalse(Game.run("show " + lone).contains("no entity"));
		List<Integer> creepers = ids("titansmod:creeper_titan", x);
		assertTrue(creepers.size() == 1 && creepers.get(0) != creeper, creepers.toString());
		Game.run("kill C");
	}

	@Test
	void ironGolemTitanChargesItsTargetThenTakesNoDamageWhileItsGroundShatterRuns() {
		int x = place();
		int golem = summon("titansmod:iron_golem_titan", x, 0);
		int zombie = summon("titansmod:zombie_titan", x + 60, 0);
		Game.run("tick 1");
		assertTrue(Game.run("hurt " + golem + " 2000 " + ids("minecraft:iron_golem", x).get(0)).startsWith("Not hurt"));
		int foreign = summon("minecraft:iron_golem", x, 5);
		assertTrue(Game.run("hurt " + golem + " 2000 " + foreign, "kill " + foreign).startsWith("Hurt"));
		// Hurt by the zombie titan, it takes it as its target at once, and charges it.
		Game.run("tick 11", "hurt " + golem + " 1 " + zombie);
		tickUntil(String.valueOf(golem), 1, 20, shown -> shown.contains("effect speed x 4") && shown.contains("  glowing"));
		double highest = 0;
		String shown = "";
		for (int t = 0; t < 600 && (!shown.contains("  glowing") || shown.contains("effect speed")); t++) {
			shown = Game.run("tick 1", "show " + golem);
			highest = Math.max(highest, position(Game.run("show " + zombie))[1]);
			// The thrown target is put back each tick, so that it stays near enough to remain the titan's target.
			Game.run("tp " + zombie + " " + (x + 60) + " 0 0");
		}
		assertTrue(highest > 5, "the charge throws its target up");
		assertTrue(Game.run("hurt " + golem + " 5000").startsWith("Not hurt"));
		assertTrue(Game.run("tick 2").contains("entity.lightning_bolt.thunder x100"));
		assertTrue(Game.run("hurt " + golem + " 5000 " + ids("minecraft:lightning_bolt", x).get(0)).startsWith("Not hurt"));
		assertTrue(Game.run("hurt " + golem + " 5000").startsWith("Hurt"));
		// Its five emerald bombs blow up where they land, each with its 100 particles (the ravager titan, the one other titan
		// that shows these, is killed at the end of its test).
		String bombs = Game.run("tick 120");
		assertTrue(bombs.contains("f_123809_ x"), bombs);
	}

	/** The ghast's main shot and the blaze's artillery: fireballs fly from the titan to its target, hurt it, and never hurt their titan. */
	@ParameterizedTest
	@CsvSource({"ghast, 150", "blaze, 200"})
	void fireballsOfTheTitanHurtItsTargetButNotTheTitan(String type, int ticks) {
		int x = place();
		int titan = summon("titansmod:" + type + "_titan", x, 0);
		player("F" + type, x + 40, type);
		List<Integer> fireballs = new ArrayList<>();
		for (int t = 0; t < ticks && fireballs.isEmpty(); t++)
			fireballs = ids("minecraft:fireball", x, Game.run("tick 1", "list"));
		assertFalse(fireballs.isEmpty(), Game.run("list"));
		assertTrue(Game.run("hurt " + titan + " 500 " + fireballs.get(0)).startsWith("Not hurt"));
		tickUntil("F" + type, 1, ticks, shown -> health(shown) < 20);
		assertTrue(Game.run("hurt " + titan + " 500 " + summon("minecraft:fireball", x, 90)).startsWith("Hurt"));
	}

	@Test
	void ravagerTitanAttackWithItsVfxEntityHurtsItsTargetFromAfar() {
		int x = place();
		int ravager = summon("titansmod:ravager_titan", x, 0);
		player("R", x + 100, 0);
		tickUntil(String.valueOf(ravager), 5, 150, shown -> !ids("titansmod:ravager_titan_vfx", x).isEmpty());
		String hurt = tickUntil("R", 1, 250, shown -> health(shown) < 20);
		assertTrue(position(hurt)[0] - position(Game.run("show " + ravager))[0] > 40, hurt);
		Game.run("kill " + ravager, "kill R", "tick 200");
	}

	@Test
	void witchTitanThrowsPotionSalvosAtItsTargetAndHealsItselfWhenHurt() {
		int x = place();
		int witch = summon("titansmod:witch_titan", x, 0);
		assertEquals(29000, health(Game.run("show " + witch)));
		player("W", x + 15, 0);
		List<Integer> potions = new ArrayList<>();
		for (int t = 0; t < 30 && potions.isEmpty(); t++)
			potions = ids("minecraft:potion", x, Game.run("tick 1", "list"));
		assertEquals(10, potions.size());
		tickUntil("W", 1, 40, shown -> health(shown) < 20 || shown.contains("effect poison"));

		// Its healing spell has an even chance each time its cooldown is over: four witches, up to three times each.
		List<Integer> witches = new ArrayList<>(List.of(witch));
		for (int i = 0; i < 3; i++)
			witches.add(summon("titansmod:witch_titan", place(), 0));
		Game.run("kill W");
		for (int id : witches)
			Game.run("hurt " + id + " 500");
		Predicate<Integer> healed = id -> health(Game.run("show " + id)) >= 28500 + 180;
		for (int round = 0; round < 3 && witches.stream().noneMatch(healed); round++)
			Game.run("tick " + (round == 0 ? 1 : 400));
		assertTrue(witches.stream().anyMatch(healed));
	}

	@Test
	void drownedTitanTridentRainWhirlpoolTidalWaveAndCurseReachPlayers() {
		int x = place();
		int drowned = summon("titansmod:drowned_titan", x, 0);
		player("T", x + 22, 0);
		Set<String> seen = new TreeSet<>();
		double health = 20, distance = 22;
		// The titan is held in place; its target, the player, is set back 22 blocks away whenever it died or drifted off.
		for (int t = 0; t < 1000 && seen.size() < 4; t++) {
			Game.run("tick 1", "tp " + drowned + " " + x + " 0 0");
			String shown = Game.run("show T");
			double h = health(shown), d = Math.hypot(position(shown)[0] - x, position(shown)[2]);
			if (h == health - 2)
				seen.add("trident of 2");
			if (d < distance - 0.5)
				seen.add("whirlpool");
			if (shown.contains("effect slowness x 3") && !shown.contains("blindness"))
				seen.add("tidal wave");
			if (shown.contains("effect blindness"))
				seen.add("curse");
			if (h == 0)
				Game.run("respawn T");
			if (h == 0 || d > 24)
				Game.run("tp T " + (x + 22) + " 0 0");
			health = h == 0 ? 20 : h;
			distance = h == 0 || d > 24 ? 22 : d;
		}
		assertEquals(Set.of("trident of 2", "whirlpool", "tidal wave", "curse"), seen);
	}

	/** With bad omen above 1 the raid has a bonus wave, and the titan comes with that one. */
	@ParameterizedTest
	@ValueSource(ints = {1, 2})
	void onlyTheFinalWaveOfARaidGetsARavagerTitanAndJustOne(int badOmen) {
		int x = place();
		String raid = Game.run("raid " + x + " 0 0 " + badOmen);
		int waves = (int) Game.number(raid, "with (\\d+) waves") + (raid.contains("and a bonus wave") ? 1 : 0);
		assertEquals(badOmen == 1 ? 5 : 6, waves);
		for (int wave = 1; wave <= waves; wave++) {
			List<Integer> raiders = new ArrayList<>();
			for (int t = 0; t < 320 && raiders.isEmpty(); t += 10)
				raiders = ids("minecraft:witch", x, Game.run("tick 10", "list"));
			assertEquals(wave + 1, raiders.size());
			List<Integer> titans = ids("titansmod:ravager_titan", x);
			assertEquals(wave == waves ? 1 : 0, titans.size(), "wave " + wave);
			raiders.addAll(titans);
			for (int id : raiders)
				Game.run("kill " + id);
		}
	}
}
