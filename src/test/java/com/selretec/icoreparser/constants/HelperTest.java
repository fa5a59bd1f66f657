/*
 * Checks Helper's date helpers. dayOfYear must return a three-digit, zero-padded count that
 * includes February 29 in leap years. formatDate must reformat dates given as dd-MM-yyyy or
 * yyMMdd.
 */
package com.selretec.icoreparser.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

class HelperTest {

	@Test
	void countsTheDayOfYearInLeapAndCommonYears() {
		assertEquals("015", Helper.dayOfYear("240115"));
		assertEquals("060", Helper.dayOfYear("240229"));
		// 31 + 29 + 5 = 65 in 2024, against 31 + 28 + 5 = 64 for 2023.
		assertEquals("065", Helper.dayOfYear("240305"));
		assertEquals("064", Helper.dayOfYear("230305"));
		assertEquals("365", Helper.dayOfYear("231231"));
		// Year "00" counts as a leap year, so December 31 is day 366.
		assertEquals("366", Helper.dayOfYear("001231"));
	}

	@Test
	void convertsDates() throws ParseException {
		assertEquals("240305", Helper.formatDate("05-03-2024", "yyMMdd"));
		assertEquals("0305", Helper.formatDate("240305", "MMdd"));
		assertEquals("20240305", Helper.formatDate("240305", "yyyyMMdd"));
		// An empty date is rejected with ParseException.
		assertThrows(ParseException.class, () -> Helper.formatDate("", "yyMMdd"));
	}
}
