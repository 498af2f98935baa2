package com.selmevio.util;

/**
 * <p>Thrown when the repository fails to initialize.</p>
 *
 */
public class RepositoryInitializationFailedException extends SelmevioRuntimeException {
	/**
	 * Fixed serialization version; serialized instances stay compatible while it stays 1.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * <p>Constructor.</p>
     * @param message Message to report exception
     * @param t Cause of exception, if specified
     */
	public RepositoryInitializationFailedException(String message, Throwable t) {
		// The cause is passed up unchanged and may be null.
		super(message, t);
	}
}
