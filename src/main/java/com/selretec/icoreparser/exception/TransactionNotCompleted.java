/*
 * Unchecked exception that carries an error message and the name of the field or input it
 * concerns, both exposed through generated getters.
 */
package com.selretec.icoreparser.exception;

import lombok.Getter;

@SuppressWarnings("serial")
public class TransactionNotCompleted extends RuntimeException{

	@Getter private final String errorMessage;
	@Getter private final String errorFieldName;
	
	public TransactionNotCompleted(String message,String field)
	{
		this.errorMessage = message;
		this.errorFieldName = field;
	}
	
}
