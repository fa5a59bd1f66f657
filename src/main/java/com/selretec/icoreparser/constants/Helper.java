/*
 * Static helpers build the output file name, convert dates between fixed patterns, compute a
 * three-digit day of year, pad amounts to two decimals and check header and footer column counts.
 * Date and shape failures surface as TransactionNotCompleted.
 */
package com.selretec.icoreparser.constants;

import com.selretec.icoreparser.entity.ICoreHeader;
import com.selretec.icoreparser.exception.TransactionNotCompleted;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.csv.CSVRecord;

public class Helper {

	private Helper() {
		throw new IllegalStateException("utility class");
	}

	public static String getFileName(ICoreHeader header) {
		try {
			// The "yyyyMMdd" target sends generationDate through the yyMMdd-parsing branch of
			// formatDate, so account "123" and date "240315" give "12320240315.swt1".
			return header.getAccountNumber() + formatDate(header.getGenerationDate(), "yyyyMMdd")
					+ GeneralConstants.FILE_EXTENSION;

		} catch (ParseException e) {
			throw new TransactionNotCompleted("Generation Date error", "header");
		}

	}

	public static final String formatDate(String inputDate, String format) throws ParseException {

		// Only the "yyMMdd" target reads input as dd-MM-yyyy; every other target pattern reads
		// input as yyMMdd.
		if (format.equals("yyMMdd")) {

			DateFormat input = new SimpleDateFormat("dd-MM-yyyy");
			DateFormat output = new SimpleDateFormat(format);

			return output.format(input.parse(inputDate));
		}

		else {

			DateFormat input = new SimpleDateFormat("yyMMdd");
			DateFormat output = new SimpleDateFormat(format);

			return output.format(input.parse(inputDate));
		}

	}

	public static final String dayOfYear(String inputDate) {

		// Input must be yyMMdd: year in characters 0-1, month in 2-3, day from 4 on.
		int day = Integer.parseInt(inputDate.substring(4));
		int month = Integer.parseInt(inputDate.substring(2, 4));
		int year = Integer.parseInt(inputDate.substring(0, 2));

		// Days elapsed before months 2 through 12; for "240315", day 15 plus days[1]=59 gives 74,
		// and leap year 24 adds one for 75.
		int[] days = { 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

		Integer doy = day;

		if (month == 1) {
			doy += 0;
		} else {
			doy += days[month - 2];
		}

		if (isLeap(year) && month > 2) {
			doy++;
		}

		StringBuilder dayOfYear = new StringBuilder(doy.toString());
		// Prefixing "00" and keeping the last three characters zero-pads 75 to "075".
		dayOfYear.insert(0, "00");

		return dayOfYear.toString().substring(dayOfYear.length() - 3);

	}

	static boolean isLeap(int year) {
		// The year here is two-digit, so 00 counts as leap because 0 % 400 == 0.
		return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));
	}

	/**
	 * Pads to two decimals after the comma: "12" becomes "12,00" and "12,5" becomes "12,50". An
	 * empty amount, or one with more than two decimals, is returned unchanged.
	 */
	public static String checkAmount(String amount) {
		if (!amount.equals("")) {
		if (amount.indexOf(",") == -1)
			amount += ",";

		while (amount.indexOf(",") > amount.length() - 3) {
			amount += "0";
		}
		}
		return amount;
	}

	public static void isInputValid(CSVRecord header, CSVRecord footer) {

		// 20 header columns match the fields ICoreHeader reads; 3 footer columns cover what
		// ICoreFooter reads.
		if (header.size() != 20)
			throw new TransactionNotCompleted("No proper Header ", "IcoreFile");
		if (footer.size() != 3)
			throw new TransactionNotCompleted("No proper Footer", "IcoreFile");

	}

}
