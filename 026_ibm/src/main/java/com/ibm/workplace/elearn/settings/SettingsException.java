package com.ibm.workplace.elearn.settings;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * SettingsException is an exception that is thrown whenever a settings error occurs.
 */
public class SettingsException extends Exception {

	private static final long serialVersionUID = 1L;
	/**
	 * The cause is kept here rather than through initCause, so getCause() returns null and only
	 * the printStackTrace overrides below show it.
	 */
	private Exception wrappedException;

	/**
	 * Constructs an exception with no wrapped exception.
	 * 
	 * @param message
	 *            the message to be returned
	 */
	public SettingsException(String message) {
		super(message);
	}

	/**
	 * Constructs an exception with a message and a wrapped exception
	 * 
	 * @param message
	 *            the message to be given to the exception
	 * @param ex
	 *            the exception to be wrapped
	 */
	public SettingsException(String message, Exception ex) {
		super(message);
		wrappedException = ex;
	}

	/**
	 * Constructs an exception that wraps another exception
	 * 
	 * @param cause
	 *            the exception to be wrapped
	 */
	public SettingsException(Exception cause) {
		// A null cause throws NullPointerException here. Wrapping an IOException with message "x"
		// gives "SettingsException (class java.io.IOException: x)".
		super("SettingsException (" + cause.getClass() + ": " + cause.getMessage() + ")");
		wrappedException = cause;
	}

	public void printStackTrace() {
		super.printStackTrace();
	}

	public void printStackTrace(PrintStream pw) {
		// With a wrapped exception, only this message and the wrapped trace are printed; this
		// exception's own stack is left out.
		if (null != wrappedException) {
			pw.println(super.getMessage());
			wrappedException.printStackTrace(pw);
		} else {
			super.printStackTrace(pw);
		}
	}

	public void printStackTrace(PrintWriter pw) {
		if (null != wrappedException) {
			pw.println(super.getMessage());
			wrappedException.printStackTrace(pw);
		} else {
			super.printStackTrace(pw);
		}
	}
}
