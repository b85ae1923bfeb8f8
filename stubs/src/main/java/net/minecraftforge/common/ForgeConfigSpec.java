package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.fml.config.IConfigSpec;

/** Stand-in for the game's API: a config specification, read from and written to a TOML file with night-config. */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sectionComments;

	private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
		this.values = Collections.unmodifiableList(values);
		this.sectionComments = sectionComments;
	}

	@Override
	public void load(Path file) {
		try {
			Files.createDirectories(file.toAbsolutePath().getParent());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
			if (Files.exists(file))
				config.load();
			for (ConfigValue<?> value : values) {
				Object read = config.get(value.path);
				Object corrected = value.correct(read);
				if (corrected != read)
					config.set(value.path, corrected);
				// Only the given comment is written; Forge also adds a Range line with the bounds
				// to the comment of each value defined in a range.
				if (value.comment != null)
					config.setComment(value.path, value.comment);
				value.load(corrected);
			}
			sectionComments.forEach(config::setComment);
			config.save();
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> path = new ArrayList<>();
		private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			path.addAll(Arrays.asList(name.split("\\.")));
			if (comment != null)
				sectionComments.put(new ArrayList<>(path), comment);
			comment = null;
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			List<String> full = new ArrayList<>(path);
			full.addAll(Arrays.asList(name.split("\\.")));
			DoubleValue value = new DoubleValue(full, comment, defaultValue, min, max);
			comment = null;
			values.add(value);
			return value;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(new ArrayList<>(values), sectionComments);
		}
	}

	public abstract static class ConfigValue<T> {
		final List<String> path;
		final String comment;
		final T defaultValue;
		private T value;

		ConfigValue(List<String> path, String comment, T defaultValue) {
			this.path = path;
			this.comment = comment;
			this.defaultValue = defaultValue;
		}

		abstract Object correct(Object read);

		@SuppressWarnings("unchecked")
		void load(Object read) {
			value = (T) read;
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			return value;
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		private final double min;
		private final double max;

		DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
			super(path, comment, defaultValue);
			this.min = min;
			this.max = max;
		}

		@Override
		Object correct(Object read) {
			if (!(read instanceof Number number))
				return defaultValue;
			if (number.doubleValue() < min || number.doubleValue() > max)
				return Math.max(min, Math.min(max, number.doubleValue()));
			return read instanceof Double ? read : (Object) number.doubleValue();
		}
	}
}
