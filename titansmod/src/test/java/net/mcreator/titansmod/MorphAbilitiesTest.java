package net.mcreator.titansmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The six morphs' abilities, fired from the console's keys and clicks through each procedure's packets; each
 * morph at its own place, far from the others. GLFW codes: C 67, K 75, N 78, O 79, X 88, Y 89, Z 90. What the
 * abilities spread over time is checked tick by tick.
 */
class MorphAbilitiesTest {
	/**
	 * A player joins at the place, looking along +z with the pitch; its inputs do nothing before it uses the morph item; then it is
	 * morphed, hands empty, and the ability keys typed in its chat do nothing either.
	 */
	private static void morph(String name, int x, int pitch, String morph, String... inputs) {
		Game.run("player " + name + " " + x + " 0 0", "tp " + name + " " + x + " 0 0 0 " + pitch, "tick 1");
		for (String input : inputs) {
			String out = Game.run(input);
			assertFalse(out.contains("[actionbar") || out.contains("sounds:"), out);
		}
		String out = Game.run("give " + name + " titansmod:" + morph + "_titan_morph", "use " + name, "select " + name + " 8", "tick 1");
		assertTrue(out.contains("TITAN MORPH ==="), out);
		out = Game.run("chat " + name + " zinc onyx kicks");
		assertFalse(out.contains("[actionbar") || out.contains("sounds:"), out);
	}

	/** How many listed entities' lines the pattern is found in. */
	private static long count(String regex) {
		Pattern pattern = Pattern.compile(regex);
		return Game.run("list").lines().filter(line -> pattern.matcher(line).find()).count();
	}

	/** The input fires its ability; pressed again at once it does nothing and says why. */
	private static void fire(String input, String shown, String refused) {
		String out = Game.run(input);
		assertTrue(out.contains(shown), out);
		String again = Game.run(input);
		assertTrue(again.contains(refused) && !again.contains(shown) && !again.contains("sounds:"), again);
	}

	/** A mob summoned at the place, standing on the ground after a tick. */
	private static int target(String type, int x, int z) {
		int id = Game.id(Game.run("summon " + type + " " + x + " 0 " + z));
		Game.run("tick 1");
		return id;
	}

	/** The entity's health; 0 once it is gone. */
	private static double health(Object id) {
		String show = Game.run("show " + id);
		return show.contains("no entity") ? 0 : Game.number(show, "health ([\\d.]+)/");
	}

	@Test
	void blazeBarrageArtilleryLaserAndAura() {
		morph("Bea", 0, 0, "blaze", "click Bea right", "click Bea left", "key Bea 79", "key Bea 78");
		int zombie = target("minecraft:zombie", 0, 12);
		fire("click Bea right", "Blaze Barrage!", "Another Blaze attack is active.");
		String ticks = Game.run("tick 70");
		assertTrue(health(zombie) < 20 && ticks.contains("§7R:"), ticks);
		assertTrue(Game.run("click Bea right").contains("§cCooldown: "));
		zombie = target("minecraft:zombie", 0, 12);
		fire("click Bea left", "Titan Artillery!", "Another Blaze attack is active.");
		ticks = Game.run("tick 85");
		assertTrue(health(zombie) < 20 && ticks.contains("§7L:"), ticks);
		zombie = target("minecraft:zombie", 0, 40);
		fire("key Bea 79", "Soulfire Laser!", "Another Blaze attack is active.");
		ticks = Game.run("tick 85");
		assertTrue(health(zombie) < 20 && ticks.contains("§7O:"), ticks);
		fire("key Bea 78", "Blaze Aura active for 15 seconds", "Blaze Aura cooldown: ");
		String show = Game.run("show Bea");
		assertTrue(show.contains("BlazeTitanShieldEnd:") && show.contains("BlazeTitanShieldCooldownEnd:"), show);
		assertTrue(Game.run("tick 20").contains("§6AURA:"));
	}

	@Test
	void drownedTridentRainTidalWaveWhirlpoolAndCurse() {
		morph("Dee", 1000, 0, "drowned", "key Dee 88", "key Dee 75", "key Dee 79", "key Dee 78");
		int zombie = target("minecraft:zombie", 1000, 6);
		fire("key Dee 75", "TRIDENT RAIN!", "Trident Rain is already active!");
		String ticks = "";
		// The zombie is held in the line that Dee looks and shoots along.
		for (int t = 0; t < 40; t++)
			ticks += Game.run("tp " + zombie + " 1000 0 6", "tick 1");
		double lost = 20 - health(zombie);
		assertTrue(lost > 0 && lost % 2 == 0 && ticks.contains("§7K:"), lost + "\n" + ticks);
		zombie = target("minecraft:zombie", 1010, 0);
		fire("key Dee 88", "TIDAL WAVE!", "Tidal Wave cooldown: ");
		assertTrue(health(zombie) < 20);
		zombie = target("minecraft:zombie", 990, 0);
		fire("key Dee 79", "WHIRLPOOL!", "Whirlpool is already active!");
		Game.run("tick 62");
		assertTrue(health(zombie) < 20);
		zombie = target("minecraft:zombie", 1000, -10);
		fire("key Dee 78", "CURSE OF THE DEEP!", "Curse cooldown: ");
		String show = Game.run("show " + zombie);
		assertTrue(show.contains("blindness") && show.contains("mining_fatigue") && show.contains("slowness"), show);
		assertTrue(Game.run("tick 20").contains("§7X:"));
	}

	@Test
	void endermanTeleportEnderLaserBallStormBreathLaserAndNova() {
		morph("Ena", 2000, 0, "enderman", "key Ena 89", "key Ena 75", "key Ena 67", "key Ena 88", "key Ena 78", "key Ena 90");
		Game.run("tp Ena 2000 0 0 -90 0", "tick 1");
		int zombie = target("minecraft:zombie", 2100, 2);
		fire("key Ena 89", "ENDERMAN TELEPORT!", "Enderman Teleport cooldown: ");
		assertTrue(Game.run("show Ena").matches("(?s).* at 2100.00 0.00 -?0.00 .*") && health(zombie) < 20);
		Game.run("kill " + zombie);
		zombie = target("minecraft:zombie", 2100, -20);
		fire("key Ena 88", "ENDER BREATH BARRAGE!", "Ender Breath cooldown: ");
		// 5 to 8 fireballs at the zombie, 5 ticks apart: after 5 ticks the first two are out.
		assertEquals(0, count("dragon_fireball at"));
		Game.run("tick 5");
		assertEquals(2, count("dragon_fireball at"));
		assertTrue(Game.run("tick 20").contains("§7X:"));
		Game.run("kill " + zombie);
		zombie = target("minecraft:zombie", 2100, 20);
		long before = count("dragon_fireball at");
		fire("key Ena 67", "ENDER BALL STORM!", "Ender Ball Storm cooldown: ");
		// 200 fireballs spread over 80 ticks, 2 or 3 a tick
		assertTrue(count("dragon_fireball at") <= before);
		Game.run("tick 1");
		assertTrue(count("dragon_fireball at") <= before + 5);
		Game.run("tick 100");
		assertTrue(health(zombie) < 20);
		Game.run("kill " + zombie);
		zombie = target("minecraft:zombie", 2120, 0);
		fire("key Ena 78", "LASER BEAM!", "Laser Beam cooldown: ");
		Game.run("tick 1");
		assertTrue(health(zombie) < 20);
		// Three shots 8 ticks apart: the next one hits what stands where the first one's target stood.
		zombie = target("minecraft:zombie", 2120, 0);
		Game.run("tick 7");
		assertTrue(health(zombie) < 20);
		zombie = target("minecraft:zombie", 2095, 0);
		fire("key Ena 90", "ENDER NOVA!", "Ender Nova cooldown: ");
		// The wave strikes after its 20-tick charge.
		assertEquals(20, health(zombie));
		Game.run("tick 20");
		assertTrue(health(zombie) < 20);
		zombie = target("minecraft:zombie", 2090, 0);
		fire("key Ena 75", "ENDER LASER!", "Ender Laser cooldown: ");
		assertTrue(health(zombie) < 20);
		// Its 80 passes go on a tick apart: a zombie that walks into a beam a second later is hit.
		Game.run("kill " + zombie, "tick 20");
		zombie = target("minecraft:zombie", 2090, 0);
		assertTrue(health(zombie) < 20);
		String hud = Game.run("tick 20");
		for (String key : new String[] {"K", "C", "N", "Y", "Z"})
			assertTrue(hud.contains("§7" + key + ":"), hud);
	}

	@Test
	void ghastFireballRainTripleAttackAndRapidFire() {
		int titan = target("titansmod:ghast_titan", 3000, 30);
		morph("Gia", 3000, 0, "ghast", "key Gia 67", "click Gia middle", "click Gia right");
		double before = health(titan);
		fire("key Gia 67", "FIREBALL RAIN UNLEASHED!", "Fireball Rain cooldown: ");
		assertTrue(Game.run("tick 60").contains("§7C:") && health(titan) < before);
		before = health(titan);
		for (int shot = 1; shot <= 3; shot++)
			assertTrue(Game.run("click Gia middle").contains("Triple Attack: " + shot + "/3"));
		assertTrue(Game.run("click Gia middle").contains("Triple Attack cooldown: "));
		assertTrue(Game.run("tick 20").contains("§7MMB:") && health(titan) < before);
		before = health(titan);
		fire("click Gia right", "EXPLOSIVE RAPID FIRE!", "Rapid Fire cooldown: ");
		assertTrue(Game.run("tick 30").contains("§7R:") && health(titan) < before);
	}

	@Test
	void witchHealingSpellRapidHarmingRapidPoisonAndPotionRain() {
		morph("Wyn", 4000, 30, "witch", "key Wyn 89", "click Wyn right", "click Wyn middle", "key Wyn 67");
		Game.run("hurt Wyn 3000");
		double before = health("Wyn");
		fire("key Wyn 89", "Healing +500 HP!", "Healing Spell cooldown: ");
		assertEquals(before + 500, health("Wyn"));
		int zombie = target("minecraft:zombie", 4000, 6);
		fire("click Wyn right", "RAPID HARMING!", "Rapid Harming cooldown: ");
		Game.run("tick 10");
		assertTrue(health(zombie) < 20);
		zombie = target("minecraft:zombie", 4000, 6);
		fire("click Wyn middle", "RAPID POISON!", "Rapid Poison cooldown: ");
		Game.run("tick 10");
		assertTrue(Game.run("show " + zombie).contains("effect poison"));
		int titan = target("titansmod:ghast_titan", 4000, 30);
		fire("key Wyn 67", "POTION RAIN!", "Potion Rain cooldown: ");
		String hud = Game.run("tick 60");
		assertTrue(health(titan) < 27000 && hud.contains("§7C:") && hud.contains("§7Y:") && hud.contains("§7MMB:"), hud);
	}

	@Test
	void zombieTrampleLaserAndRottenRain() {
		morph("Zak", 5000, 0, "zombie", "key Zak 88", "key Zak 79", "key Zak 75");
		int zombie = target("minecraft:zombie", 5010, 0);
		fire("key Zak 79", "LASER ATTACK!", "Laser cooldown: ");
		assertTrue(health(zombie) < 20);
		// Its 160 pulses go on a tick apart: a zombie that walks into a beam two seconds later is hit.
		Game.run("kill " + zombie, "tick 40");
		zombie = target("minecraft:zombie", 5010, 0);
		assertTrue(health(zombie) < 20);
		Game.run("kill " + zombie, "tick 120");
		zombie = target("minecraft:zombie", 5005, 0);
		fire("key Zak 88", "TRAMPLE!", "Trample cooldown: ");
		// Its first ring goes out a tick later; the others, and their lightning, are over before the rain.
		Game.run("tick 2");
		assertTrue(health(zombie) < 20);
		Game.run("tick 30");
		int titan = target("titansmod:ghast_titan", 5000, 30);
		fire("key Zak 75", "ROTTEN RAIN!", "Rotten Rain cooldown: ");
		// 50 rotten flesh 4 ticks apart from 60 blocks up, each blowing up 35 ticks after it came: after 10 ticks, three are falling.
		Game.run("tick 10");
		assertEquals(3, count("minecraft:item at \\S+ [2-9]\\d\\."));
		String hud = Game.run("tick 60");
		assertTrue(health(titan) < 27000 && hud.contains("§7X:") && hud.contains("§7O:") && hud.contains("§7K:"), hud);
	}
}
