/*
 * Client rendering checks driven through Game's console. Titans are summoned and morphed players
 * spawned at spread-out coordinates, a viewer's frame is rendered as text, and regexes over that
 * text assert which renderer, model layer, texture, HUD overlay and boss-bar blit appear. The last
 * test relies on every client sharing one JVM.
 */
package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The client: titans and morphed players drawn, the bars the morphs hide, the boss bars, logout. Each test keeps to its own place. */
class ClientRenderTest {
	/** Titan, its renderer's model layer and its texture (under titansmod:textures/entities/). */
	private static final String[][] TITANS = {{"creeper", "minecraft:creeper", "creepertxt"}, {"iron_golem", "titansmod:modeliron_golemtitan", "iron_golem"},
			{"ghast", "minecraft:ghast", "titanghasttxt"}, {"spider", "minecraft:spider", "spidertxt"}, {"witch", "minecraft:witch", "witchtxt"},
			{"silverfish", "minecraft:silverfish", "silverfish"}, {"zombie", "titansmod:modelzombie", "zombie_titan"}, {"slime", "minecraft:slime", "slime"},
			{"skeleton", "titansmod:modelskeletontitan", "skeleton_titan"}, {"enderman", "titansmod:modelendermantitan", "enderman"},
			{"drowned", "titansmod:modelzombie", "drowned"}, {"blaze", "titansmod:modelblaze", "blaze"}, {"ravager", "titansmod:modeltitanravager", "ravager"}};
	/** Morph, its model layer and its texture: the morph renderers' own. */
	private static final String[][] MORPHS = {{"blaze", "titansmod:modelblaze", "titansmod:textures/entities/blaze"},
			{"creeper", "minecraft:creeper", "titansmod:textures/entities/creepertxt"}, {"drowned", "minecraft:drowned", "titansmod:textures/entities/drowned"},
			{"enderman", "titansmod:modelendermantitan", "titansmod:textures/entities/enderman"}, {"ghast", "minecraft:ghast", "titansmod:textures/entities/titanghasttxt"},
			{"iron_golem", "minecraft:iron_golem", "minecraft:textures/entity/iron_golem/iron_golem"}, {"silverfish", "minecraft:silverfish", "minecraft:textures/entity/silverfish"},
			{"skeleton", "minecraft:skeleton", "titansmod:textures/entities/skeleton_titan"}, {"slime", "minecraft:slime", "titansmod:textures/entities/slime"},
			{"spider", "minecraft:spider", "titansmod:textures/entities/spidertxt"}, {"witch", "minecraft:witch", "titansmod:textures/entities/witchtxt"},
			{"zombie", "minecraft:zombie", "titansmod:textures/entities/zombie_titan"}};

	@Test
	void eachTitanIsDrawnByItsRendererWithItsModelAndTexture() {
		Game.run("player Viewer 0 0 -500");
		// Titans stand 200 blocks apart along x, so index 12, the ravager, is at x 2400, and the
		// viewer sits 500 blocks back at z -500.
		for (int i = 0; i < TITANS.length; i++)
			Game.run("summon titansmod:" + TITANS[i][0] + "_titan " + i * 200 + " 0 0");
		Game.run("summon titansmod:ravager_titan_vfx 0 0 100");
		String frame = Game.run("render Viewer");
		// Each entry must match its renderer line, then a line indented four spaces naming the
		// model layer with a cube count and the texture; the drowned reuses the zombie's layer but
		// keeps its own texture.
		for (String[] titan : TITANS)
			assertTrue(Pattern.compile("titansmod:" + titan[0] + "_titan at [^\n]*: \\w+TitanRenderer with \\w+\n    " + titan[1]
					+ "#main: \\d+ cubes, texture titansmod:textures/entities/" + titan[2] + ".png").matcher(frame).find(), titan[0] + ":\n" + frame);
		// For the vfx entity only its renderer and at least one indented line after it are
		// checked; no model or texture is.
		assertTrue(Pattern.compile("ravager_titan_vfx at [^\n]*: RavagerTitanVFXRenderer\n  \\S").matcher(frame).find(), frame);
	}

	@Test
	void morphedPlayersAreDrawnAsTheirTitanAndBlazeDrownedEndermanHideTheirBars() {
		Game.run("player Watcher 0 0 5000");
		// Each morph player stands 300 blocks from the next at z 5300, is given its morph item and
		// uses it at once.
		for (int i = 0; i < MORPHS.length; i++)
			Game.run("player M" + MORPHS[i][0] + " " + i * 300 + " 0 5300", "give M" + MORPHS[i][0] + " titansmod:" + MORPHS[i][0] + "_titan_morph", "use M" + MORPHS[i][0]);
		String frame = Game.run("tick 1", "render Watcher");
		// Each morphed player must show its morph's layer and texture, then, with at most one
		// indented line between, a canceled RenderPlayerEvent.Pre.
		for (String[] morph : MORPHS)
			assertTrue(Pattern.compile("player M" + morph[0] + " at [^\n]*: PlayerRenderer with HumanoidModel\n    " + morph[1] + "#main: \\d+ cubes, texture " + morph[2]
					+ ".png[^\n]*\n(    [^\n]*\n)?    RenderPlayerEvent.Pre canceled").matcher(frame).find(), morph[0] + ":\n" + frame);
		// Watcher is not morphed, so its own hearts, armour, food bar and air line are drawn as
		// usual.
		assertTrue(Pattern.compile("player_health: hearts[^\n]*\n[^\n]*armor_level: [^\n]*\n[^\n]*food_level: the food bar\n[^\n]*air_level: no bubbles").matcher(frame).find(), frame);
		assertEquals("hidden hidden hidden", hudBars("blaze"));
		assertEquals("hidden hidden hidden", hudBars("drowned"));
		assertEquals("hidden drawn drawn", hudBars("enderman"));
		assertEquals("drawn drawn drawn", hudBars("creeper"));
	}

	/** Whether the health, food and air bars are drawn on the morphed player's own screen. */
	private static String hudBars(String morph) {
		// Renders the morphed player's own screen; a bar counts as drawn unless its overlay line
		// says hidden, so a missing line also reads as drawn.
		String frame = Game.run("render M" + morph);
		List<String> bars = new ArrayList<>();
		for (String bar : new String[] {"player_health", "food_level", "air_level"})
			bars.add(frame.contains("overlay minecraft:" + bar + ": hidden") ? "hidden" : "drawn");
		return String.join(" ", bars);
	}

	@Test
	void blazeDrownedAndRavagerBossBarsStackWithinHundredBlocksOnly() {
		// Far is 200 blocks from Near along z and each titan is 30 blocks from Near, so every
		// titan is more than 100 blocks from Far (about 170 for the ravager).
		Game.run("player Near 10000 0 0", "player Far 10000 0 200");
		Game.run("summon titansmod:blaze_titan 10030 0 0");
		int drowned = Game.id(Game.run("summon titansmod:drowned_titan 9970 0 0"));
		Game.run("summon titansmod:ravager_titan 10000 0 30");
		String near = Game.run("render Near");
		// Bars stack 50 pixels apart from y 12; the drowned's bar is fullbossbar10, since it is
		// the one gone after the kill.
		assertEquals(List.of("fullbossbar11 12", "fullbossbar10 62", "fullbossbar12 112"), bossBars(near), near);
		String far = Game.run("render Far");
		assertFalse(far.contains("bossbar"), far);
		// After the drowned dies and a tick passes, the bars close the gap: the one at 112 moves
		// up to 62.
		near = Game.run("kill " + drowned, "tick 1", "render Near");
		assertEquals(List.of("fullbossbar11 12", "fullbossbar12 62"), bossBars(near), near);
	}

	/** Each boss bar's fill texture and the top of its bar. */
	private static List<String> bossBars(String frame) {
		List<String> bars = new ArrayList<>();
		// Captures the texture name and the blit's y coordinate, skipping x.
		Matcher bar = Pattern.compile("blit titansmod:textures/screens/(fullbossbar\\d+).png at \\d+,(\\d+) ").matcher(frame);
		while (bar.find())
			bars.add(bar.group(1) + " " + bar.group(2));
		return bars;
	}

	@Test
	void loggingOutClearsTheClientMorphState() {
		Game.run("player Morphed 20000 0 0", "give Morphed titansmod:blaze_titan_morph", "use Morphed", "tick 1", "player Leaver 20010 0 0");
		// Before the logout, Leaver's client draws Morphed as a blaze and Morphed's own health bar
		// is hidden.
		assertTrue(Game.run("render Leaver").contains("titansmod:modelblaze#main"));
		assertTrue(Game.run("render Morphed").contains("player_health: hidden"));
		assertTrue(Game.run("logout Leaver").contains("Leaver logged out"));
		// One JVM holds every client here, so the mod's client state that the leaving client clears is the one Morphed's client reads too.
		String frame = Game.run("render Morphed");
		assertTrue(frame.contains("player_health: hearts"), frame);
		assertFalse(Game.run("list").contains("player Leaver"));
	}
}
