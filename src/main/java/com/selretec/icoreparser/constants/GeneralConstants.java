/*
 * Holds shared string, character and numeric constants, including separators, output file suffix,
 * debit/credit marks and length limits derived from one another.
 */
package com.selretec.icoreparser.constants;

public class GeneralConstants {
    private GeneralConstants() {
        // Throwing here makes even reflective instantiation fail, so the class is only a holder of
        // static values.
        throw new IllegalStateException("utility class");
    }

    public static final String BLANK_STRING = "";

    public static final String TILDA = "~";
    public static final String LINE_SEPARTOR = "\n";
    public static final Character VALUE_SEPARATOR = '|';

    /* Used to calculate allowed message length */
    public static final Integer MAX_MESSAGE_LENGTH = 1920;
    public static final Integer FIXED_MESSAGE_LENGTH = 270;
    /**
     * 1920 - 270 = 1650 characters remain for variable content in a message.
     */
    public static final Integer ALLOWED_MESSAGE_LENGTH = MAX_MESSAGE_LENGTH - FIXED_MESSAGE_LENGTH;

    /* Used to calculate allowed transaction length */
    public static final Integer FIXED_FIELD61_LENGTH = 2;
    public static final Integer FIXED_FIELD86_LENGTH = 8;
    /**
     * A single transaction may use the whole 1650-character allowance.
     */
    public static final Integer MAX_TRANSACTION_LENGTH = ALLOWED_MESSAGE_LENGTH;
    /**
     * 2 + 8 = 10 fixed characters are counted for every transaction.
     */
    public static final Integer FIXED_TRANSACTION_LENGTH = FIXED_FIELD61_LENGTH + FIXED_FIELD86_LENGTH;

    public static final Integer INITIAL_SEQUENCE_NUMBER = 1;

    public static final String DOUBLE_SLASH = "//";
    public static final String SINGLE_SLASH = "/";
    /* appended to filename for placed output files */
    public static final String FILE_EXTENSION = ".swt1";

    public static final String N_STRING = "N";
    public static final String D_MARK = "D";
    public static final String C_MARK = "C";
    public static final String AMOUNT_SEPERATOR = ",";

    public static final int BATCH_SIZE = 5000000;
    public static final int THREAD_POOL = 10;

}
