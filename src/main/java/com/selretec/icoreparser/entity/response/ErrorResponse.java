/*
 * Pairs a TransactionNotCompleted failure with the delivery and customer details taken from the
 * message, and exposes them as a map in place of the MT940 text.
 */
package com.selretec.icoreparser.entity.response;

import com.selretec.icoreparser.entity.ICoreMessage;
import com.selretec.icoreparser.exception.TransactionNotCompleted;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ErrorResponse extends MT940DTO {
	/**
	 * Lombok's setSuccess here overrides the parent's, so the parent constructor's
	 * setSuccess(true) writes this field. This initializer then runs after super() returns and
	 * leaves it false.
	 */
	private Boolean success = false;
	private String errorMessage;
	private String errorFieldName;
	
	public ErrorResponse(TransactionNotCompleted ex, ICoreMessage message) {
		super(message);
		this.errorMessage = ex.getErrorMessage();
		this.errorFieldName = ex.getErrorFieldName();
	}
	
	@Override
	public Map<String, Object> getHashMap() {
		Map<String, Object> answer = new HashMap<>();
		answer.put("success", this.success.toString());
		answer.put("error message", this.errorMessage );
		answer.put("error Field ", this.errorFieldName);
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
