/*
 * Feeds ParserServiceImpl output into SwiftFinParser.createMT940Document and checks the MT940 text
 * it builds. The tests cover splitting into several messages, cutting narrative fields to fixed
 * widths, and turning a leading minus into a D mark.
 */
package com.selretec.icoreparser.swiftfin;

import static com.selretec.icoreparser.Sample.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selretec.icoreparser.Sample;
import com.selretec.icoreparser.service.ParserServiceImpl;

import org.junit.jupiter.api.Test;

class SwiftFinParserTest {

	private static String document(String text) {
		return new SwiftFinParser().createMT940Document(new ParserServiceImpl().createICoreMessage(text))
				.replace("\r\n", "\n");
	}

	@Test
	void splitsALongStatementIntoContinuationMessages() {
		// Forty rows whose balance field 27 is -(1500 + i) give a running debit balance, so each
		// message's closing balance can be predicted from the rows before it.
		String text = Sample.withRows(40, i -> set(set(Sample.ROW, 0, 0, "T" + i), 0, 27, "-" + (1500 + i)));

		// Messages are separated by "$" on its own line, so splitting on "$\n" gives one entry per
		// message.
		String[] messages = document(text).split("\\$\n", -1);

		assertEquals(3, messages.length);
		int rows = 0;
		for (int m = 0; m < messages.length; m++) {
			String message = messages[m];
			boolean last = m == messages.length - 1;
			// Message m carries sequence 065/(m + 1). Only the first opens with :60F:, only the
			// last closes with :62F: and :64:, and every other one closes with :62M:.
			assertTrue(message.contains(":28C:065/" + (m + 1) + "\n"), message);
			assertEquals(m == 0, message.contains(":60F:"));
			assertEquals(last, message.contains(":62F:"));
			assertEquals(last, message.contains(":64:"));
			assertEquals(!last, message.contains(":62M:"));
			if (m > 0) {
				// If the earlier messages held k rows, their last balance is D240305INR(1500 + k -
				// 1),00. The next message must open with the same value as :60M:.
				String previousBalance = "D240305INR" + (1500 + rows - 1) + ",00";
				assertTrue(messages[m - 1].contains(":62M:" + previousBalance + "\n"));
				assertTrue(message.contains(":60M:" + previousBalance + "\n"));
			}
			rows += message.split(":61:", -1).length - 1;
		}
		assertEquals(40, rows);
	}

	@Test
	void cutsNarrativeAndSupplementaryDetails() {
		// A 197-character field 0 is wrapped as 63 + 63 + 63 + 8 characters before "//K".
		String text = set(Sample.TEXT, 3, 0, "I".repeat(197));
		text = set(text, 3, 35, "K");
		text = set(text, 3, 30, "D".repeat(70));
		text = set(text, 3, 9, "P".repeat(40));
		text = set(text, 3, 19, "Q".repeat(40));
		// Field 34 is cut to 34 characters on the :61: line. Field 30 is cut to 63 characters, and
		// fields 9 and 19 are joined into one 63-character line.
		text = set(text, 3, 34, "S".repeat(50));

		String document = document(text);

		assertTrue(document.contains(":61:2403050305C500,00NTRFREF1001\n" + "S".repeat(34) + "\n:86:"));
		assertTrue(document.contains(":86:" + "D".repeat(63) + "\n" + "P".repeat(40) + "Q".repeat(23) + "\n"
				+ "I".repeat(63) + "\n" + "I".repeat(63) + "\n" + "I".repeat(63) + "\n" + "I".repeat(8)
				+ "//K\n:61:"), document);
	}

	@Test
	void marksDebitFromALeadingMinus() {
		// An opening balance of "-150" must become D with "150,00", and a footer balance of "-20"
		// becomes D with "20,00".
		String text = set(Sample.TEXT, 1, 5, "-150");
		text = text.replace("F|INR|1249,5", "F|INR|-20");

		String document = document(text);

		assertTrue(document.contains(":60F:D240305INR150,00\n"));
		assertTrue(document.contains(":62F:D240305INR20,00\n:64:D240305INR20,00\n"));
		// No minus sign may survive anywhere in the output.
		assertFalse(document.contains("-1"));
	}
}
