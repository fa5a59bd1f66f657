/*
 * Collects constants for MT940 generation: CSV row and column indices, default sender and receiver
 * codes, session and sequence markers, tag and message-type values, and date patterns.
 */
package com.selretec.icoreparser.constants;

public class TransactionConstants {
	private TransactionConstants() {
		throw new IllegalStateException("utility class");
	}

	public static final int HEADER_ROW_INDEX = 0;
	public static final int HEADER_HEADING_INDEX = 0;
	public static final int BODY_HEADING_INDEX = 1;

	public static final Integer BODY_VARIABLE_COUNT = 36;

	public static final String DEFAULT_SENDER = "EXMPINBBAXXX";

	public static final String DEFAULT_RECIEVER = "EXMPINBBXCTSN";

	public static final String CONSTANT_SESSION_NUMBER = ".SN.";

	public static final String CONSTANT_SEQUENCE_NUMBER = ".ISN..";

	public static final Character TRANSACTION_SEPARATOR = '$';

	/* Message Type of the record being generated */
	public static final String MESSAGE_TYPE = "940";

	public static final String TAG_108 = "108";

	public static final String NOT_AVAILABLE = "NA";
	public static final String OTHERS = "OTHERS";
	/**
	 * Passing this pattern to Helper.formatDate makes it parse dd-MM-yyyy input.
	 */
	public static final String GEN_FORMAT = "yyMMdd";

	public static final String ENTRY_FORMAT = "MMdd";

	/**
	 * Matches the pattern Helper.getFileName uses, which reads yyMMdd input.
	 */
	public static final String FULL_FORMAT = "yyyyMMdd";

	public static final String ZERO_STRING = "0";

	public static final String INF = "INF";
	public static final String BIL = "BIL";

}
