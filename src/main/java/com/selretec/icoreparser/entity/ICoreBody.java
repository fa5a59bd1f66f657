/*
 * Turns one CSV record into a transaction body row. The constructor copies 36 columns by position
 * into string fields, then normalizes them. Dates are reformatted, blank fields get empty or
 * placeholder values, amounts and balances go through Helper.checkAmount, and tildes in the module
 * key become slashes. Lombok's @Data generates the getters and setters the checks rely on.
 */
package com.selretec.icoreparser.entity;

import com.selretec.icoreparser.constants.Helper;

import java.text.ParseException;

import lombok.Data;

import org.apache.commons.csv.CSVRecord;

@Data
public class ICoreBody {
	private String tranId;
	private String tranDate;
	private String partTranNum;
	private String tranType;
	private String tranSubType;
	private String partTranType;
	private String initSol;
	private String sol;
	private String amount;
	private String tranParticular;
	private String rmks;
	private String rcreUser;
	private String pstdDate;
	private String instrumentNumber;
	private String moduleId;
	private String fixTransAmount;
	private String rateCode;
	private String transCurrencyCode;
	private String refCurrencyCode;
	private String tranParticularTwo;
	private String tranParticularCode;
	private String swiftRule;
	private String swiftFlag;
	private String refRule;
	private String refFlag;
	private String opBalance;
	private String lineOpBalance;
	private String clBalance;
	private String bicCodeOne;
	private String bicCodeTwo;
	private String initSolDesc;
	private String accountNumber;
	private String valueDate;
	private String accountOwnerRefNum;
	private String tagLine;
	private String uadModuleKey;

	/**
	 * Columns are read strictly by index 0 to 35, so a record with fewer than 36 values makes get
	 * throw. The checks run only after every field is assigned, because they read and overwrite
	 * several of them.
	 */
	public ICoreBody(CSVRecord values) {
		this.tranId = values.get(0);
		this.tranDate = values.get(1);
		this.partTranNum = values.get(2);
		this.tranType = values.get(3);
		this.tranSubType = values.get(4);
		this.partTranType = values.get(5);
		this.initSol = values.get(6);
		this.sol = values.get(7);
		this.amount = values.get(8);
		this.tranParticular = values.get(9);
		this.rmks = values.get(10);
		this.rcreUser = values.get(11);
		this.pstdDate = values.get(12);
		this.instrumentNumber = values.get(13);
		this.moduleId = values.get(14);
		this.fixTransAmount = values.get(15);
		this.rateCode = values.get(16);
		this.transCurrencyCode = values.get(17);
		this.refCurrencyCode = values.get(18);
		this.tranParticularTwo = values.get(19);
		this.tranParticularCode = values.get(20);
		this.swiftRule = values.get(21);
		this.swiftFlag = values.get(22);
		this.refRule = values.get(23);
		this.refFlag = values.get(24);
		this.opBalance = values.get(25);
		this.lineOpBalance = values.get(26);
		this.clBalance = values.get(27);
		this.bicCodeOne = values.get(28);
		this.bicCodeTwo = values.get(29);
		this.initSolDesc = values.get(30);
		this.accountNumber = values.get(31);
		this.valueDate = values.get(32);
		this.accountOwnerRefNum = values.get(33);
		this.tagLine = values.get(34);
		this.uadModuleKey = values.get(35);
		applybodyChecks();
	}

	private void applybodyChecks() {

		try {
			// Helper.formatDate is called with the pattern yyMMdd. A value it cannot parse becomes
			// an empty string instead of failing the whole row.
			this.setValueDate(Helper.formatDate(this.getValueDate(), "yyMMdd"));
		} catch (ParseException e) {
			// There is no valueDate
			this.setValueDate("");
		}
		try {
			this.setTranDate(Helper.formatDate(this.getTranDate(), "yyMMdd"));
		} catch (ParseException e) {
			// There is no TranDate
			this.setTranDate("");
		}

		// Whitespace-only values are reduced to empty strings, so a blank amount reaches
		// checkAmount below as "" rather than spaces.
		if (this.getPartTranType().trim().equals("")) {
			this.setPartTranType("");
		}
		if (this.getAmount().trim().equals("")) {
			this.setAmount("");
		}
		if (this.getSwiftFlag().trim().equals("")) {
			this.setSwiftFlag("");
		}
		// Blank owner reference, tag line and branch description all fall back to the same
		// placeholder, OTHERS.
		if (this.getAccountOwnerRefNum().trim().equals("")) {
			this.setAccountOwnerRefNum("OTHERS");
		}
		if (this.getTagLine().trim().equals("")) {
			this.setTagLine("OTHERS");
		}
		if (this.getInitSolDesc().trim().equals("")) {
			this.setInitSolDesc("OTHERS");
		}

		// A blank first particular also overwrites the second one with NA, even if the second held
		// a value.
		if (this.getTranParticular().trim().equals("")) {
			this.setTranParticular("NA");
			this.setTranParticularTwo("NA");
		}
		// A blank transaction id sets the id to NA and clears the module key, so the tilde
		// replacement below then runs on an empty string.
		if (this.getTranId().trim().equals("")) {
			this.setTranId("NA");
			this.setUadModuleKey("");
		}
		this.setAmount(Helper.checkAmount(this.getAmount()));
		this.setOpBalance(Helper.checkAmount(this.getOpBalance()));
		this.setClBalance(Helper.checkAmount(this.getClBalance()));
		// For example, "A~B" becomes "A/B".
		this.setUadModuleKey(this.getUadModuleKey().replace("~", "/"));
	}
}
