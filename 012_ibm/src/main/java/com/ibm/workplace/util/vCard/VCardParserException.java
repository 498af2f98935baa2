package com.ibm.workplace.util.vCard;

import com.ibm.workplace.util.exception.ProductException;

/**
 * Raised when a vCard property or value can't be parsed.
 */
public class VCardParserException extends ProductException {

	public VCardParserException(String msg) {
		super(msg);
	}
}
