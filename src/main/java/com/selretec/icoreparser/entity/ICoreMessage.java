/*
 * Builds a statement message from a header, a list of body records and a footer. The full
 * constructor repairs the header and footer in place before the object is used. Blank header
 * fields are copied from the first body record that has them, and the two BICs fall back to fixed
 * defaults. A required value that cannot be found raises TransactionNotCompleted. The footer draws
 * only from the last body record, and both balances pass through Helper.checkAmount. The
 * no-argument constructor and the Lombok setters skip all of these checks.
 */
package com.selretec.icoreparser.entity;

import com.selretec.icoreparser.constants.Helper;
import com.selretec.icoreparser.exception.TransactionNotCompleted;

import java.text.ParseException;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class ICoreMessage {
	private ICoreHeader header;
	private List<ICoreBody> body;
	private ICoreFooter footer;
	
	public ICoreMessage(ICoreHeader header, List<ICoreBody> body, ICoreFooter footer) {
		this.header = header;
		this.body = body;
		this.footer = footer;
		// The checks call setters on the header and footer references passed in, so the caller's
		// objects are changed as well.
		applyChecks();
	}

	private void applyChecks() {
		applyHeaderChecks();
		applyFooterChecks();
	}

	// Fills blank header fields from the body records, falling back to defaults or failing
	private void applyHeaderChecks() {
		List<ICoreBody> bodies = body;
		// Body records are scanned in list order and the first non-blank value wins; for example,
		// values "" then "X" give the header "X".
		if(header.getSenderBIC().trim().equals("")) {
			boolean flag = false;
			for(ICoreBody b : bodies) {
				if(!b.getBicCodeTwo().trim().equals("")) {
					header.setSenderBIC(b.getBicCodeTwo());
					flag = true;
					break;
				}
			}
			if( ! flag ) {
				header.setSenderBIC("ICICINBBAXXX");
			}
		}
		if(header.getRecieverBIC().trim().equals("")) {
			header.setRecieverBIC("ICICINBBXCTSN");
			
		}
		if( header.getAccountNumber().trim().equals("") ) {
			boolean flag = false;
			for(ICoreBody b : bodies) {
				if(! b.getAccountNumber().trim().equals("")) {
					header.setAccountNumber(b.getAccountNumber());
					flag = true;
					break;
				}
			}
			if(! flag ) {
				throw new TransactionNotCompleted("Account no. not found in header", "account number");
			}
		}
		// If Helper cannot parse the header date, the first non-blank body transaction date is
		// used instead and stored without reformatting.
		try {
			header.setGenerationDate(Helper.formatDate(header.getGenerationDate(), "yyMMdd"));
		}catch (ParseException e) {
			boolean flag = false;
			for(ICoreBody b : bodies) {
				if(! b.getTranDate().trim().equals("")) {
					header.setGenerationDate(b.getTranDate());
					flag = true;
					break;
				}	
			}
			if( ! flag ) {
				throw new TransactionNotCompleted("Generation Date not found", "gen date");
			}
		}
		if(header.getOpeningBalance().trim().equals("") ) {
			boolean flag = false;
			for(ICoreBody b : bodies) {
				if(! b.getOpBalance().trim().equals("")) {
					header.setOpeningBalance(b.getOpBalance());
					flag = true;
					break;
				}
			}
			if(! flag) {
				throw new TransactionNotCompleted("opening balance not found", "opening balance");
			}
		}
		if(header.getCurrency().trim().equals("") ) {
			boolean flag = false;
			for(ICoreBody b : bodies) {
				if(! b.getTransCurrencyCode().trim().equals("") ) {
					header.setCurrency(b.getTransCurrencyCode());
					flag = true;
					break;
				}
			}
			if(!flag) {
				throw new TransactionNotCompleted("Currency code not found in header", "currency code");
			}	
		}
		// This runs whether the balance came from the header or a body record, so both sources are
		// normalised the same way.
		header.setOpeningBalance(Helper.checkAmount(header.getOpeningBalance()));
	}
	
	private void applyFooterChecks() {
		if(footer.getCurrency().trim().equals("") ) {
			// This uses the last body record, so an empty body list makes body.get(-1) throw
			// IndexOutOfBoundsException.
			footer.setCurrency(body.get(body.size() - 1 ).getTransCurrencyCode());
		}
		if( footer.getClosingBalance().trim().equals("")) {
			String clBalance = body.get(body.size() - 1).getClBalance();
			// Only the last record is tried, and its value is not trimmed, so a whitespace-only
			// balance is not treated as blank here.
			if(clBalance.equals("")) {
				throw new TransactionNotCompleted("closing balance is blank", "cl_balance");
			}
			footer.setClosingBalance(clBalance);
		}
		footer.setClosingBalance(Helper.checkAmount(footer.getClosingBalance()));
		
	}
}
