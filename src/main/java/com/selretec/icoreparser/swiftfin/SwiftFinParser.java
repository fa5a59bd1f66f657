package com.selretec.icoreparser.swiftfin;

import com.selretec.icoreparser.constants.GeneralConstants;
import com.selretec.icoreparser.constants.Helper;
import com.selretec.icoreparser.constants.TransactionConstants;
import com.selretec.icoreparser.entity.ICoreBody;
import com.selretec.icoreparser.entity.ICoreFooter;
import com.selretec.icoreparser.entity.ICoreHeader;
import com.selretec.icoreparser.entity.ICoreMessage;
import com.prowidesoftware.swift.model.field.Field60F;
import com.prowidesoftware.swift.model.field.Field60M;
import com.prowidesoftware.swift.model.field.Field61;
import com.prowidesoftware.swift.model.field.Field62F;
import com.prowidesoftware.swift.model.field.Field62M;
import com.prowidesoftware.swift.model.field.Field64;
import com.prowidesoftware.swift.model.field.Field86;

import java.text.ParseException;
import java.util.List;

/*
 * Service class for creating the MT940 document
 * */

public class SwiftFinParser{
	
	ICoreMessage message;
	
	/**
	 * Builds one or more MT940 messages. When the next transaction would push the accumulated
	 * length past MAX_TRANSACTION_LENGTH, the current message closes with 62M, a new one opens
	 * with the next 28C sequence number and 60M, and the footer balances (62F, 64) go only into
	 * the last message. Messages are joined by TRANSACTION_SEPARATOR and a newline.
	 */
	public String createMT940Document(ICoreMessage icoremessage) {
		
		StringBuilder document = new StringBuilder();
		ICoreHeader header = icoremessage.getHeader();
		List<ICoreBody> bodies = icoremessage.getBody();
		ICoreFooter footer = icoremessage.getFooter();
		
		// for holding the message with all blocks
		FCIMessage message = new FCIMessage();
		
		message.initializeMessage(header, GeneralConstants.INITIAL_SEQUENCE_NUMBER);
			
		// add the field60F
		message.getMessage().getBlock4().append(this.getField60f(header));
		
		// forEachOrdered keeps file order even on a parallel stream; the length count and the
		// previous-body lookup rely on that order.
		bodies.stream().parallel().forEachOrdered(body->{
			// a missing transaction currency falls back to the header currency
			if(body.getTransCurrencyCode().trim().isEmpty()) {
				// This changes the body itself, so 60M and 62M built later from it as prevBody see
				// the header currency.
				body.setTransCurrencyCode(header.getCurrency());
			}
			// get the transaction length
			int transactionLength = GeneralConstants.FIXED_TRANSACTION_LENGTH +
						this.getVariableTransactionLength(this.getField61(body), this.getField86(body));
			
			// if sum of total length and transaction length exceeds the maximum length of an mt940 message
			if(message.getCurrentMessageLength()+transactionLength> GeneralConstants.MAX_TRANSACTION_LENGTH) {
				// reference to the previous body
					ICoreBody prevBody = bodies.get(bodies.indexOf(body)-1);
					
					// With a blank closing balance on that transaction, both 62M and 60M are left
					// out.
					if(!prevBody.getClBalance().trim().equals("")) {
						// add the field62M
						message.getMessage().getBlock4().append(this.getField62M(prevBody));
					}
					
					// appending the previous message
					document.append(message.toString());
					// adding a new line separator for better readability
					document.append(TransactionConstants.TRANSACTION_SEPARATOR+"\n");
					
					// init the new message
					message.initializeMessage(header, Integer.parseInt
								(message.getMessage().getBlock4().getFieldByNumber(28).getComponent(2))+1);
					
					if(!prevBody.getClBalance().trim().equals("")) {
						// add the starting field 60m
						message.getMessage().getBlock4().append(this.getField60m(prevBody));
					}
			}
				
				// add the field61
				message.getMessage().getBlock4().append(this.getField61(body));
				// add the field 86
				if (!this.getField61(body).isEmpty()) {
					// Field 86 is written only when field 61 has content.
					message.getMessage().getBlock4().append(this.getField86(body));
				}
				
				// The count is updated after appending, so the next overflow check includes this
				// transaction.
				message.setCurrentMessageLength(message.getCurrentMessageLength()+transactionLength);

		});

		// add the field62f and 64
		message.getMessage().getBlock4().append(this.getField62f(header,footer));
		// 62F and 64 both take the footer closing balance and currency, dated with the generation
		// date.
		message.getMessage().getBlock4().append(this.getField64(header, footer));
		
		document.append(message.toString());
		
		return document.toString();	
	}
	
	/*
	 * for getting field 60F for an MT940 message
	 * */
	private Field60F getField60f(ICoreHeader header) {
		Field60F f60f = new Field60F();
		
		// A leading '-' gives D and the sign is dropped; anything else gives C, e.g. "-150"
		// becomes D 150. An empty balance makes charAt(0) throw.
		if(Character.compare(header.getOpeningBalance().charAt(0), '-')==0) {
			
			f60f.setDCMark("D");
			f60f.setAmount(header.getOpeningBalance().substring(1));
			
		}else {
			
			f60f.setDCMark("C");
			f60f.setAmount(header.getOpeningBalance());
			
		}
		
		f60f.setDate(header.getGenerationDate());
		f60f.setCurrency(header.getCurrency());
		
		return f60f;
	}
	
	/*
	 * for getting field 60M for an MT940 message, but this field is needed if message
	 * is too long and we need to split the document into two or more than two
	 * */
	private Field60M getField60m(ICoreBody body) {
		
		Field60M f60m = new Field60M();
		
		// Same sign rule as 60F, applied to the transaction's closing balance.
		if(Character.compare(body.getClBalance().charAt(0),'-')==0) {
			
			f60m.setAmount(body.getClBalance().substring(1));
			f60m.setDCMark("D");
			
		}else {
			
			f60m.setDCMark("C");
			f60m.setAmount(body.getClBalance());
			
		}
		
		f60m.setDate(body.getTranDate());
		f60m.setCurrency(body.getTransCurrencyCode());
		
		return f60m;
	}
	
	/*
	 * for getting field 61 i.e, statement lines ie, information about each transaction
	 * for an MT940 message
	 * */
	private Field61 getField61(ICoreBody body) {
		
		Field61 f61 = new Field61();
		
		f61.setValueDate(body.getValueDate());
		
		try {
			// The entry date is the transaction date as MMdd; a date that cannot be parsed leaves
			// it empty.
			f61.setEntryDate(Helper.formatDate(body.getTranDate(),"MMdd"));
		} catch (ParseException e) {
			f61.setEntryDate("");
		}
		
		f61.setDebitCreditMark(body.getPartTranType());
		f61.setAmount(body.getAmount());
		// The identification code is "N" followed by the swift flag.
		f61.setIdentificationCode("N"+body.getSwiftFlag());
			
		// if field61 is not empty then add account owner reference and supplementary details
		if(!f61.isEmpty()) {
				
			f61.setReferenceForTheAccountOwner(body.getAccountOwnerRefNum());
			f61.setSupplementaryDetails(body.getTagLine());
			// Supplementary details are capped at 34 characters; the rest of the tag line is
			// dropped.
			if(f61.getSupplementaryDetails().length()>34) {
					f61.setSupplementaryDetails(f61.getSupplementaryDetails().substring(0, 34));
			}
				
		}
		
		return f61;
	}
	
	/*
	 * for getting field 86 ie, information for each transaction
	 * in an MT940 message
	 * */
	private Field86 getField86(ICoreBody body) {
		
		Field86 f86 = new Field86();
		
		f86.setNarrativeLine1(body.getInitSolDesc());
		f86.setNarrativeLine2(body.getTranParticular()+body.getTranParticularTwo());
			
		// Lines 1 and 2 are cut to 63 characters each; anything past that is dropped.
		if(f86.getNarrativeLine1().length()>63) {
			f86.setNarrativeLine1(f86.getNarrativeLine1().substring(0, 63));
		}
			
		if(f86.getNarrativeLine2().length()>63) {
			f86.setNarrativeLine2(f86.getNarrativeLine2().substring(0, 63));
		}
			
		// Split into 63-character chunks over lines 3 to 6, e.g. 150 characters fill line 3
		// (0–62), line 4 (63–125) and line 5 (126–149). Past 189, line 6 takes the whole rest with
		// no cap.
		String narrative = body.getTranId()+"//"+body.getUadModuleKey();

		if(narrative.length()>189) {
				f86.setNarrativeLine3(narrative.substring(0, 63));
				f86.setNarrativeLine4(narrative.substring(63,126));
				f86.setNarrativeLine5(narrative.substring(126,189));
				f86.setNarrativeLine6(narrative.substring(189));
		}else if(narrative.length()>126){
				f86.setNarrativeLine3(narrative.substring(0, 63));
				f86.setNarrativeLine4(narrative.substring(63,126));
				f86.setNarrativeLine5(narrative.substring(126));
		}else if(narrative.length()>63) {
				f86.setNarrativeLine3(narrative.substring(0, 63));
				f86.setNarrativeLine4(narrative.substring(63));
		}else {
			f86.setNarrativeLine3(narrative);
		}
		
		return f86;
	}
	
	/*
	 * for getting the field 62M for and MT940 message
	 * This field is needed, if transaction cant accomodate in a single MT940 message
	 * the number of characters in message can't go beyond its maximum limit, so we have to
	 * split it in two or even more than that
	 * */
	private Field62M getField62M(ICoreBody body) {
		
		Field62M f62m = new Field62M();
		
		// Same sign rule as 60F.
		if(Character.compare(body.getClBalance().charAt(0), '-')==0) {
			
			f62m.setAmount(body.getClBalance().substring(1));
			f62m.setDCMark("D");
			
		}else {
			
			f62m.setDCMark("C");
			f62m.setAmount(body.getClBalance());
			
		}
		
		f62m.setDate(body.getTranDate());
		f62m.setCurrency(body.getTransCurrencyCode());
		
		return f62m;
	}


	/*
	 * for getting field 62F for an MT940 message
	 * */
	private Field62F getField62f(ICoreHeader header, ICoreFooter footer) {
		Field62F f62f = new Field62F();
		
		// Same sign rule as 60F, applied to the footer closing balance.
		if(Character.compare(footer.getClosingBalance().charAt(0), '-')==0) {
			
			f62f.setDCMark("D");
			f62f.setAmount(footer.getClosingBalance().substring(1));
			
		}else {
			
			f62f.setDCMark("C");
			f62f.setAmount(footer.getClosingBalance());
			
		}
		
		f62f.setDate(header.getGenerationDate());
		f62f.setCurrency(footer.getCurrency());
		
		return f62f;
	}

	/*
	 * for getting field 64 for an MT940 message
	 * */
	private Field64 getField64(ICoreHeader header, ICoreFooter footer) {
		Field64 f64 = new Field64();
				
		if(Character.compare(footer.getClosingBalance().charAt(0), '-')==0) {
					
			f64.setDCMark("D");
			f64.setAmount(footer.getClosingBalance().substring(1));
					
		}else {
					
			f64.setDCMark("C");
			f64.setAmount(footer.getClosingBalance());
					
		}
				
		f64.setDate(header.getGenerationDate());
		f64.setCurrency(footer.getCurrency());
				
		return f64;
	}

	/*
	 * get the variable part of a transaction whose length is not fixed,
	 * summed over the lines of field 61 and field 86
	 * */
	private Integer getVariableTransactionLength(Field61 field61, Field86 field86) {
		
		int field61Length = 0;
		int field86Length = 0;
		
		for(String line : field61.getLines()) {
			field61Length+=line.length();
		}
		
		for(String line : field86.getLines()) {
			field86Length+=line.length();
		}
		
		
		return field61Length+field86Length;
	}
	
}
