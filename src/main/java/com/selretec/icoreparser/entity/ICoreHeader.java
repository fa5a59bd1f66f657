/*
 * Keeps the 20 header values copied by position from a CSV record. Lombok's @Data supplies the
 * getters and setters, such as the account number and generation date that Helper.getFileName
 * joins into a file name.
 */
package com.selretec.icoreparser.entity;

import lombok.Data;

import org.apache.commons.csv.CSVRecord;

@Data
public class ICoreHeader {

	private String ind;
	private String lastGenerationDate;
	private String generationDate;
	private String solId;
	private String currency;
	private String openingBalance;
	private String accountNumber;
	private String name;
	private String senderBIC;
	private String recieverBIC;
	private String modeOfDelivery;
	private String emailOne;
	private String emailTwo;
	private String emailThree;
	private String emailFour;
	private String emailFive;
	private String sftpServerIpUrl;
	private String stfPath;
	private String address;
	private String custId;

	/**
	 * Indices 0-19 match the size of exactly 20 that Helper.isInputValid requires; a shorter
	 * record makes CSVRecord.get throw.
	 */
	public ICoreHeader(CSVRecord values) {
		this.ind = values.get(0);
		this.lastGenerationDate = values.get(1);
		// Helper.getFileName parses this value as yyMMdd.
		this.generationDate = values.get(2);
		this.solId = values.get(3);
		this.currency = values.get(4);
		this.openingBalance = values.get(5);
		this.accountNumber = values.get(6);
		this.name = values.get(7);
		this.senderBIC = values.get(8);
		this.recieverBIC = values.get(9);
		this.modeOfDelivery = values.get(10);
		this.emailOne = values.get(11);
		this.emailTwo = values.get(12);
		this.emailThree = values.get(13);
		this.emailFour = values.get(14);
		this.emailFive = values.get(15);
		this.sftpServerIpUrl = values.get(16);
		this.stfPath = values.get(17);
		this.address = values.get(18);
		this.custId = values.get(19);
	}
}
