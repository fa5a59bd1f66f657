package com.selretec.icoreparser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The example's statement (lines: 0 heading, 1 header, 2 heading, 3 and 4 rows, 5 footer) and a
 * way to change one field of it.
 */
public final class Sample {

	public static final String TEXT = read();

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
}
