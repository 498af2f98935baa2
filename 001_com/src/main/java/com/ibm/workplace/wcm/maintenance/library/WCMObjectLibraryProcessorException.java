package com.ibm.workplace.wcm.maintenance.library;

/**
 * <p>
 * The class <code>WCMObjectLibraryProcessorException</code> represents a custom exception that can be
 * thrown from any WCMObjectLibraryProcessor
 * </p>
 */
public class WCMObjectLibraryProcessorException extends Exception {

	/**
	 * Default constructor
	 */
	public WCMObjectLibraryProcessorException() {
		super();
	}

	/**
	 * Constructor with exception message
	 * @param message the exception message
	 */
	public WCMObjectLibraryProcessorException(String message) {
		super(message);
	}

	/**
	 * Constructor with nested exception
	 * @param cause the nested exception
	 */
	public WCMObjectLibraryProcessorException(Throwable cause) {
		// When cause is non-null, Throwable uses cause.toString() as the message.
		super(cause);
	}

	/**
	 * Constructor with exception message and nested exception
	 * @param message the exception message
	 * @param cause the nested exception
	 */
	public WCMObjectLibraryProcessorException(String message, Throwable cause) {
		// The message is kept as given, even when null, as with e.getMessage() in the backup
		// processor.
		super(message, cause);
	}

}
