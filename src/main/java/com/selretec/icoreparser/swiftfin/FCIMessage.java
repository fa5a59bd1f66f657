package com.selretec.icoreparser.swiftfin;

import com.selretec.icoreparser.constants.Helper;
import com.selretec.icoreparser.constants.TransactionConstants;
import com.selretec.icoreparser.entity.ICoreHeader;
import com.selretec.icoreparser.exception.TransactionNotCompleted;
import com.prowidesoftware.swift.model.SwiftBlock1;
import com.prowidesoftware.swift.model.SwiftBlock2Input;
import com.prowidesoftware.swift.model.SwiftBlock3;
import com.prowidesoftware.swift.model.SwiftBlock4;
import com.prowidesoftware.swift.model.SwiftMessage;
import com.prowidesoftware.swift.model.Tag;
import com.prowidesoftware.swift.model.field.Field20;
import com.prowidesoftware.swift.model.field.Field25;
import com.prowidesoftware.swift.model.field.Field28C;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import lombok.Data;

/**
 * Wrapper for a SwiftMessage object
 * */
@Data
public class FCIMessage {
	
	private SwiftMessage message;// includes all the blocks
	private Integer currentMessageLength;// accumulated transaction length of the current MT940 message
	
	/**
	 * Called again for each continuation message, so the length count restarts at zero and the
	 * whole message, including fields 20, 25 and 28C, is rebuilt.
	 */
	void initializeMessage(ICoreHeader header,int sequenceNumber) {
		
		this.currentMessageLength = 0;
		
		// create the message
		this.message = new SwiftMessage();
		
		// add block 1
		SwiftBlock1 blockOne = new SwiftBlock1();
		blockOne.setSender(header.getSenderBIC());
		blockOne.setSessionNumber(".SN.");
		blockOne.setSequenceNumber(".ISN..");
		this.message.setBlock1(blockOne);
		
		
		// add block2
		SwiftBlock2Input blockTwo = new SwiftBlock2Input();
		blockTwo.setReceiver(header.getRecieverBIC());
		blockTwo.setMessageType(TransactionConstants.MESSAGE_TYPE);
		blockTwo.setMessagePriority("");
		this.message.setBlock2(blockTwo);
		
		// add block3
		SwiftBlock3 blockThree = new SwiftBlock3();
		// Tag 108 is the account number with the sequence number appended as text, e.g. account
		// 12345 and sequence 2 give 123452.
		blockThree.addTag(0,new Tag(TransactionConstants.TAG_108,header.getAccountNumber()+sequenceNumber));
		this.message.setBlock3(blockThree);
		
		// add block4
		SwiftBlock4 blockFour = new SwiftBlock4();
		// Fields 20, 25 and 28C must come first; SwiftFinParser appends 60F/60M, 61 and 86 after
		// them.
		blockFour.append(this.getField20(header));
		blockFour.append(this.getField25(header));
		blockFour.append(this.getField28c(header, sequenceNumber));
		this.message.setBlock4(blockFour);
		
	}
	
	@Override
	public String toString() {
		//create the output stream
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
		try {
			//write to the output stream
			this.message.toMT().write(output);
		} catch (IOException e) {
			// Wrapped so the TransactionNotCompleted handler in ParserServiceImpl turns it into an
			// error response.
			throw new TransactionNotCompleted("some internal error occured in writing the message, try to change the file", "message");
		}
		
		// toMT() writes the message as UTF-8
		return output.toString(StandardCharsets.UTF_8);
	}
	
	/*
	 * get the field 20 of a MT940 message
	 * i.e, transaction reference number
	 * */
	private Field20 getField20(ICoreHeader header) {
		Field20 f20 = new Field20();
		f20.setReference(header.getGenerationDate());
		return f20;
	}
	
	/*
	 * get the field 25 of a MT940 message
	 * i.e, account number
	 * */
	private Field25 getField25(ICoreHeader header) {
		Field25 f25 = new Field25();
		f25.setAccount(header.getAccountNumber());
		return f25;
	}
	
	/*
	 * get the field 28c of a MT940 message
	 * i.e, statement number + sequence number
	 * */
	private Field28C getField28c(ICoreHeader header,long sequenceNumber) {
		Field28C f28c = new Field28C();
		
		try{
			// The statement number is the day of year of the generation date; on
			// NumberFormatException the raw date string is used instead.
			f28c.setStatementNumber(Helper.dayOfYear(header.getGenerationDate()));
		}catch(NumberFormatException e) {
			f28c.setStatementNumber(header.getGenerationDate());
		}
		
		// SwiftFinParser reads this back as component 2 of field 28 to number the next message.
		f28c.setSequenceNumber(sequenceNumber);
		
		return f28c;
	}
	
}
