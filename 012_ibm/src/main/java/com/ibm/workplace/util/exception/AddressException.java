/*
 * ParserException subtype; each constructor hands its message, source string and position
 * unchanged to ParserException.
 */
package com.ibm.workplace.util.exception;

public class AddressException extends ParserException {
	public AddressException(String message) {
		super(message);
	}

	public AddressException(String message, String ref) {
		super(message, ref);
	}

	public AddressException(String message, String ref, int pos) {
		super(message, ref, pos);
	}
}
