/*
 * DataAccessException subtype with no state of its own, so catch sites distinguish it by type
 * alone; constructors forward arguments unchanged.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class TransactionTimeoutException extends DataAccessException {

	
	public TransactionTimeoutException() {
		super();
	}
	public TransactionTimeoutException(String message) {
		super(message);
	}
	public TransactionTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}
	public TransactionTimeoutException(Throwable cause) {
		super(cause);
	}

}
