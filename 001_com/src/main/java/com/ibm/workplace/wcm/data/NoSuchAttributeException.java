package com.ibm.workplace.wcm.data;

/**
 * This exception is thrown by implementations of the {@link IDynamicResource} interface 
 * when a method is called for an attribute name that has no associated value.  
 */
public class NoSuchAttributeException extends Exception {
	/**
	 * Constructs a new exception with null as its detail message. The cause is not initialized, and may subsequently be initialized by a call to Throwable.initCause(java.lang.Throwable).
	 */
	public NoSuchAttributeException() {
		// A checked exception, so callers of IDynamicResource getters must catch or declare it
		// when an attribute has no value.
		super();
	}
	
	/**
	 * Constructs a new exception with the specified detail message. The cause is not initialized, and may subsequently be initialized by a call to Throwable.initCause(java.lang.Throwable).
	 */
	public NoSuchAttributeException(String message) {
		super(message);
	}
	
	/**
	 * Constructs a new exception with the specified detail message and cause. Note that the detail message associated with cause is not automatically incorporated in this exception's detail message.
	 */
	public NoSuchAttributeException(String message, Throwable cause) {
		// The cause's message is not merged into this exception's message; include it in message
		// if callers need it.
		super(message, cause);
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message of (cause==null ? null : cause.toString()) (which typically contains the class and detail message of cause). This constructor is useful for exceptions that are little more than wrappers for other throwable s.
	 */
	public NoSuchAttributeException(Throwable cause) {
		super(cause);
	}
}
