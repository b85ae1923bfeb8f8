package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** A morphed player's hitbox parts, the hits on them and its reach (the mod's mixins); each case far from the others. */
class MorphHitboxesTest {
	/** A player joins at the place ("X Y Z") and turns into the titan. */
	private static void morph(String name, String at, String titan) {
		Game.run("player " + name + " " + at, "give " + name + " titansmod:" + titan + "_titan_morph", "use " + name, "tick 2");
	}

	private static double health(String name) {
		return Game.number(Game.run("show " + name), "health ([\\d.]+)/");
	}

	/** Active part id to box, from a server show or a client's seen. */
	private static Map<String, String> parts(String text) {
		Map<String, String> parts = new TreeMap<>();
		Matcher m = Pattern.compile("part (-\\d+) (?:morph_part_\\d+ )?(AABB\\[.*\\])").matcher(text);
		while (m.find())
			if (!m.group(2).contains("-4096"))
				parts.put(m.group(1), m.group(2));
		return parts;
	}

	/** The id of the player's part: 0 torso, 2 head, 5 back left leg of a creeper titan; 2 the bottom of a slime titan. */
	private static String part(String name, int index) {
		return String.valueOf((long) Game.number(Game.run("show " + name), "part (-\\d+) morph_part_" + index + " "));
	}

	@Test
	void morphedPlayerHasThirteenPartsThatFollowItFoundByTheirIdsUntilTheMorphEnds() {
		morph("Parts", "0 0 0", "creeper");
		String show = Game.run("show Parts");
		assertTrue(show.contains("parts 13"), show);
		String head = part("Parts", 2);
		assertTrue(Game.run("show " + head).matches("(?s).*part of \\d+ player Parts.*"));
		double headMinX = Game.number(Game.run("show " + head), "box AABB\\[(-?[\\d.]+),");
		Game.run("tp Parts 10 0 0 0 0", "tick 1");
		assertEquals(headMinX + 10, Game.number(Game.run("show " + head), "box AABB\\[(-?[\\d.]+),"), 0.01);
		Game.run("kill Parts", "tick 1");
		assertFalse(Game.run("show Parts").contains("parts"));
		assertTrue(Game.run("show " + head).contains("no entity " + head));
	}

	@Test
	void hitsOnAPartHurtItsPlayerByTheMultiplierButNeverFromThatPlayer() {
		morph("Hit", "1000 0 0", "creeper");
		Game.run("player Hitter 1005 0 -21");
		String head = part("Hit", 2);
		assertTrue(Game.run("hurt " + head + " 10").contains("(lost 12.50)"));
		assertTrue(Game.run("hurt " + head + " 10 Hit").contains("Not hurt"));
		Game.run("tick 30");
		String backLeg = part("Hit", 5);
		assertTrue(Game.run("attack Hit " + backLeg).contains("lost 0.00"));
		String attack = Game.run("attack Hitter " + backLeg);
		assertTrue(attack.matches("(?s).*Hitter attacked " + backLeg + ".*\\(\\d+ lost 1.00\\).*"), attack);
	}

	@Test
	void morphedMeleeReachesSevenBlocksAndNoFurther() {
		Game.run("player Target 2000 0 6.5", "player Reacher 2000 0 0", "tick 20");
		assertTrue(Game.run("attack Reacher Target").contains("out of Reacher's reach"));
		Game.run("give Reacher titansmod:creeper_titan_morph", "use Reacher", "tick 20");
		assertTrue(Game.run("attack Reacher Target").contains("Reacher attacked"));
		Game.run("tp Target 2000 0 7.5", "tick 20");
		assertTrue(Game.run("attack Reacher Target").contains("out of Reacher's reach"));
	}

	@Test
	void arrowTridentAndFireballThatHitALegHitThePlayerWhole() {
		morph("Shot", "3000 0 0", "creeper");
		Game.run("player Archer 3005 0 -30", "tp Archer 3005 0 -30 0 -3");
		double before = health("Shot");
		for (String[] shot : new String[][] {{"arrow", "6"}, {"trident", "8"}, {"fireball", "6"}}) {
			Game.run("shoot Archer " + shot[0], "tick 40");
			double after = health("Shot");
			// a leg passes on 0.76 of a hit; the projectile hits the player instead, in full
			assertEquals(Double.parseDouble(shot[1]), before - after, 1e-6, shot[0]);
			before = after;
		}
	}

	@Test
	void piercingArrowHitsAPlayerOnceThroughItsTwoLegsAndGoesOnToTheNext() {
		morph("Pierced", "4000 0 0", "creeper");
		morph("Behind", "4000 0 45", "creeper");
		Game.run("player Front 4005 0 -22", "tp Front 4005 0 -22 0 -10", "shoot Front arrow pierce", "tick 30");
		// one arrow's hit each (its damage follows its speed); hit again through a part, it would bounce off
		assertEquals(6, 25000 - health("Pierced"), 1.0);
		assertEquals(6, 25000 - health("Behind"), 1.0);
	}

	@Test
	void ownFireballExplosionLeavesOutOwnParts() {
		morph("Slime", "5000 0 0", "slime");
		String bottom = part("Slime", 2);
		assertTrue(Game.run("show " + bottom).contains("AABB[4991.15, -4.51"));
		String out = Game.run("tp Slime 5000 0 0 0 90", "shoot Slime fireball", "tick 10", "show " + bottom);
		assertTrue(out.contains("minecraft:entity.generic.explode"), out);
		// the explosion pushes what its query finds: a part under it would be pushed down
		assertTrue(out.contains("motion (0.00, 0.00, 0.00)"), out);
	}

	@Test
	void dragonFireballThatHitsAPartBurstsWhereItHit() {
		morph("Burst", "6000 0 0", "creeper");
		Game.run("player Dragon 6005 0 -30", "tp Dragon 6005 0 -30 0 0", "shoot Dragon dragon_fireball", "tick 40");
		String list = Game.run("list");
		double legFront = Game.number(Game.run("show " + part("Burst", 5)), "box AABB\\[[-\\d.]+, [-\\d.]+, (-?[\\d.]+)");
		assertEquals(legFront - 0.3, Game.number(list, "area_effect_cloud at [-\\d.]+ [-\\d.]+ (-?[\\d.]+)"), 0.01, list);
	}

	@Test
	void secondClientLearnsTheMorphAndPoseAndForgetsThem() {
		morph("Seen", "7000 0 0", "creeper");
		Game.run("player Viewer 7000 0 -40", "tick 1");
		assertEquals(parts(Game.run("show Seen")), parts(Game.run("seen Viewer Seen")));
		Game.run("tp Seen 7010 0 0 90 0", "tick 2");
		assertEquals(parts(Game.run("show Seen")), parts(Game.run("seen Viewer Seen")));
		Game.run("kill Seen", "tick 1");
		assertTrue(parts(Game.run("seen Viewer Seen")).isEmpty());
	}
}
