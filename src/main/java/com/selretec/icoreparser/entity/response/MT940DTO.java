/*
 * Carries the outcome of converting one message: the generated MT940 text plus the delivery and
 * customer details copied from its header. The constructor fills every field except the MT940
 * text, which only its setter sets. getHashMap then exposes the fields under readable keys for a
 * response.
 */
package com.selretec.icoreparser.entity.response;

import com.selretec.icoreparser.constants.Helper;
import com.selretec.icoreparser.entity.ICoreMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MT940DTO {
	private Boolean success;
	private String MT940Data;
	private String communicationChannels;
	private List<String> email;
	private String sftp;
	private String fileName;
	private String transactionDate;
	private String customerAccountNumber;
	private String customerId;
	private String clientName;
	private String bic;

	public MT940DTO(ICoreMessage icoremessage) {
		// With a null message, every field stays null, including success.
		if( icoremessage != null ) {
			String filename = Helper.getFileName(icoremessage.getHeader());
			this.setSuccess(true);
			this.setCustomerAccountNumber(icoremessage.getHeader().getAccountNumber());
			this.setCustomerId(icoremessage.getHeader().getCustId());
			this.setCommunicationChannels(icoremessage.getHeader().getModeOfDelivery());
			// Keeps the five header email slots in order and drops blank ones, so two filled slots
			// give a list of two.
			List<String> emails = new LinkedList<>();
			emails.add(icoremessage.getHeader().getEmailOne());
			emails.add(icoremessage.getHeader().getEmailTwo());
			emails.add(icoremessage.getHeader().getEmailThree());
			emails.add(icoremessage.getHeader().getEmailFour());
			emails.add(icoremessage.getHeader().getEmailFive());
			emails.removeIf(e -> e.trim().equals("") );
			this.setEmail(emails);
			this.setFileName(filename);
			// When the message came from its full constructor, this date has already been
			// normalised or filled from a body record.
			this.setTransactionDate(icoremessage.getHeader().getGenerationDate());
			this.setSftp(icoremessage.getHeader().getSftpServerIpUrl());
			this.setClientName(icoremessage.getHeader().getName());
			this.setBic(icoremessage.getHeader().getSenderBIC());
		}	
	}
	
	public Map<String, Object> getHashMap() {
		Map<String, Object> answer = new HashMap<>();
		// toString needs success to be non-null, which the constructor ensures only for a non-null
		// message.
		answer.put("success", this.success.toString());
		answer.put("MT940 message", this.getMT940Data());
		answer.put("communication channels", this.getCommunicationChannels());
		answer.put("emails", this.getEmail());
		answer.put("sftp", this.getSftp());
		answer.put("file name", this.getFileName());
		answer.put("transaction date", this.getTransactionDate());
		answer.put("customer account number", this.getCustomerAccountNumber());
		answer.put("customer id", this.getCustomerId());
		answer.put("client name", this.getClientName());
		answer.put("customer bic", this.getBic());
		return answer;
	}
}
