package net.mcreator.titansmod;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Launcher;

/** The game with the mod loaded, started once for each test class (each runs in its own JVM), driven through its console. */
final class Game {
	private static Function<String, String> console;

	private Game() {
	}

	/** Runs console commands, one a line, and returns what they printed. */
	static synchronized String run(String... lines) {
		try {
			if (console == null)
				console = Launcher.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(console.apply(line));
		return out.toString();
	}

	/** The first number the pattern's group 1 captures in the text. */
	static double number(String text, String regex) {
		Matcher m = Pattern.compile(regex).matcher(text);
		if (!m.find())
			throw new AssertionError("no match for " + regex + " in:\n" + text);
		return Double.parseDouble(m.group(1));
	}

	/** The id of the entity a summon or player command made. */
	static int id(String output) {
		return (int) number(output, "(?:Summoned|joined as entity) (\\d+)");
	}
}
