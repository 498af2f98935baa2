package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

/**
 * Checked exception that Search and SearchLocal throw when a search fails; a
 * search value object also carries it as its error.
 */
public class SearchException extends ProductException {

	public SearchException() {
		super();
	}

	public SearchException(String message) {
		super(message);
	}

	public SearchException(Throwable cause) {
		super(cause);
	}

	public SearchException(String message, Throwable cause) {
		super(message, cause);
	}

}
