/*
 * Splits each line on whitespace, skips blank and # lines, and runs the named command; bad
 * arguments print its usage, other errors a trimmed trace.
 */
package standin;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Host-only: the console. One command a line, plain text out. */
public final class Console {
	/** A console command: its arguments in, its answer printed to out. */
	public interface Command {
		void run(String[] args, PrintStream out) throws Exception;
	}

	private record Entry(String usage, Command command) {
	}

	private final Map<String, Entry> commands = new LinkedHashMap<>();

	public void register(String name, String usage, Command command) {
		commands.put(name, new Entry(usage, command));
	}

	public void run(String line, PrintStream out) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 0 || words[0].isEmpty() || words[0].startsWith("#"))
			return;
		Entry entry = commands.get(words[0]);
		if (entry == null) {
			out.println("Unknown command: " + words[0] + " (try help)");
			return;
		}
		try {
			entry.command.run(Arrays.copyOfRange(words, 1, words.length), out);
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println("Usage: " + entry.usage + (e.getMessage() == null ? "" : " (" + e.getMessage() + ")"));
		} catch (Throwable e) {
			Throwable cause = EventBus.unwrap(e);
			out.println("Error: " + cause);
			for (StackTraceElement frame : cause.getStackTrace()) {
				if (frame.getClassName().startsWith("net.mcreator.") || frame.getClassName().startsWith("net.minecraft")) {
					out.println("\tat " + frame);
				}
			}
		}
	}

	public void help(PrintStream out) {
		for (Entry entry : commands.values())
			out.println(entry.usage);
	}
}
