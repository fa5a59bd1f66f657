package com.selretec.icoreparser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.IntFunction;

/**
 * The example's statement (lines: 0 heading, 1 header, 2 heading, 3 and 4 rows, 5 footer) and a
 * way to change one field of it.
 */
public final class Sample {

	public static final String TEXT = read();

	/** The sample's first transaction row. */
	public static final String ROW = TEXT.split("\n")[3];

	private Sample() {
	}

	private static String read() {
		try {
			return Files.readString(Path.of("example/statement.txt"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Sets field {@code field} of line {@code line} to {@code value}. */
	public static String set(String text, int line, int field, String value) {
		String[] lines = text.split("\n", -1);
		String[] fields = lines[line].split("\\|", -1);
		fields[field] = value;
		lines[line] = String.join("|", fields);
		return String.join("\n", lines);
	}

	/** The sample with its rows replaced by {@code count} rows, row {@code i} being {@code row.apply(i)}. */
	public static String withRows(int count, IntFunction<String> row) {
		String[] lines = TEXT.split("\n");
		StringBuilder text = new StringBuilder(lines[0] + "\n" + lines[1] + "\n" + lines[2] + "\n");
		for (int i = 0; i < count; i++) {
			text.append(row.apply(i)).append('\n');
		}
		return text.append(lines[5]).toString();
	}
}
