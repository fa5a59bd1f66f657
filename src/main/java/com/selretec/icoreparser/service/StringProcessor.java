/*
 * Splits a trimmed text into a header line, a footer line and a body returned in batches that end
 * on line breaks. The constructor skips the first line, keeps the second as header, skips the
 * third, and marks the last line as footer; getNextBatch then walks the body until isEmpty reports
 * true.
 */
package com.selretec.icoreparser.service;

import com.selretec.icoreparser.constants.GeneralConstants;

public class StringProcessor {

    private StringBuilder data;
    private Integer currentBatchIndex;
    private Integer maxIndex;
    private String header;
    private String footer;
    /**
     * Set only when a batch reaching maxIndex has been returned.
     */
    private Boolean extracted;

    public StringProcessor(String text) {
        this.data = new StringBuilder(text.trim());
        this.currentBatchIndex = 0;

        // drop header lines, keeping the second line as header
        currentBatchIndex += (data.substring(currentBatchIndex).indexOf("\n") + 1);
        this.header = data.substring(currentBatchIndex, currentBatchIndex + data.substring(currentBatchIndex).indexOf("\n"));
        currentBatchIndex += (data.substring(currentBatchIndex).indexOf("\n") + 1);
        currentBatchIndex += (data.substring(currentBatchIndex).indexOf("\n") + 1);

        // drop footer line
        this.maxIndex = data.lastIndexOf("\n") + 1;
        this.footer = data.substring(maxIndex);

        extracted = false;
    }

    public boolean isEmpty() {
        if (extracted) {
            return true;
        }

        return false;
    }

    public String getNextBatch() {
        if (maxIndex <= currentBatchIndex + GeneralConstants.BATCH_SIZE) {
            extracted = true;
            return data.substring(currentBatchIndex, maxIndex);
        }

        int prevBatchIndex = currentBatchIndex;

        // batches of at least 5,000,000 characters, cut at the next line end
        currentBatchIndex += (GeneralConstants.BATCH_SIZE + data.substring(currentBatchIndex + GeneralConstants.BATCH_SIZE).indexOf("\n") + 1);

        return data.substring(prevBatchIndex, currentBatchIndex);
    }

    public String getHeaderString() {
        return header;
    }

    public String getFooterString() {
        return footer;
    }
}
