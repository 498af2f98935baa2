package com.ibm.learning.lcms.contentimport.delegate;

/**
 * Thrown by the content import service when a course package can't be imported.
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message message key or text of the failure
	 */
	public ImportException(String message) {
		super(message);
	}

	/**
	 * @param message message key or text of the failure
	 * @param cause the failure that stopped the import
	 */
	public ImportException(String message, Throwable cause) {
		super(message, cause);
	}
}
