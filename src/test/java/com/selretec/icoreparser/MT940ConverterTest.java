/*
 * Runs MT940Converter.convertToMT940 end to end on the sample statement and reads the returned
 * map. On success it expects "success" to be "true", the full MT940 text and the delivery details.
 * On refusal it expects "false", an error message, the failing field and no message. Each refusal
 * case changes the sample in one way.
 */
package com.selretec.icoreparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MT940ConverterTest {

	@Test
	void convertsAStatementWithItsDeliveryDetails() {
		Map<String, Object> result = MT940Converter.convertToMT940(Sample.TEXT);

		assertEquals("true", result.get("success"));
		// Line breaks are normalised to "\n" before comparing, so the check does not depend on the
		// line separator the converter writes.
		assertEquals("""
				{1:F01EXMPINBBAXXX.SN..ISN..}{2:I940ICICINBBXCTSN}{3:{108:1234567890121}}{4:
				:20:240305
				:25:123456789012
				:28C:065/1
				:60F:C240305INR1000,00
				:61:2403050305C500,00NTRFREF1001
				INVOICE 42
				:86:MAIN BRANCH
				SALARY MARCH PAYROLL
				T1001//MOD/A1
				:61:2403050305D250,50NCHGOTHERS
				OTHERS
				:86:OTHERS
				RENT
				T1002//MOD/A2
				:62F:C240305INR1249,50
				:64:C240305INR1249,50
				-}""", ((String) result.get("MT940 message")).replace("\r\n", "\n"));
		// The file name joins the account number, the date as yyyyMMdd and ".swt1": "123456789012"
		// + "20240305" + ".swt1".
		assertEquals("12345678901220240305.swt1", result.get("file name"));
		assertEquals(List.of("ops@acme.example", "accounts@acme.example"), result.get("emails"));
		assertEquals("sftp.acme.example", result.get("sftp"));
		assertEquals("EMAIL", result.get("communication channels"));
		assertEquals("CUST001", result.get("customer id"));
		assertEquals("ACME TRADING LTD", result.get("client name"));
		assertEquals("EXMPINBBAXXX", result.get("customer bic"));
		assertEquals("123456789012", result.get("customer account number"));
		assertEquals("240305", result.get("transaction date"));
	}

	@Test
	void refusesAStatementThatCannotBeCompleted() {
		// String.replace removes every occurrence. Removing "INR" or "123456789012" therefore
		// strips it from the header, the rows and the footer together.
		assertRefused(Sample.TEXT.replace("|CUST001", ""), "No proper Header ", "IcoreFile");
		assertRefused(Sample.TEXT.replace("F|INR|1249,5", "F|INR"), "No proper Footer", "IcoreFile");
		assertRefused(Sample.TEXT.replace("123456789012", ""), "Account no. not found in header",
				"account number");
		assertRefused(Sample.TEXT.replace("|MOD~A2", ""), "threads interrupted", "icore file");
		assertRefused(Sample.TEXT.replace("INR", ""), "Currency code not found in header", "currency code");
		assertRefused(Sample.TEXT.replace("05-03-2024", ""), "Generation Date not found", "gen date");
		// blank in the footer and in the last row
		assertRefused(Sample.TEXT.replace("1249,5", ""), "closing balance is blank", "cl_balance");
	}

	/**
	 * A refused conversion must carry no MT940 message at all, not just a "false" flag.
	 */
	private static void assertRefused(String text, String message, String field) {
		Map<String, Object> result = MT940Converter.convertToMT940(text);
		assertEquals("false", result.get("success"));
		assertEquals(message, result.get("error message"));
		// The key is matched exactly, including its trailing space.
		assertEquals(field, result.get("error Field "));
		assertNull(result.get("MT940 message"));
	}
}
