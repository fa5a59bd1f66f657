/*
 * Holds the currency and closing balance from footer columns 1 and 2; column 0 is not read.
 */
package com.selretec.icoreparser.entity;

import lombok.Data;

import org.apache.commons.csv.CSVRecord;

@Data
public class ICoreFooter {
	private String currency;
	private String closingBalance;

	public ICoreFooter(CSVRecord values) {
		this.currency = values.get(1);
		this.closingBalance = values.get(2);

	}
}
