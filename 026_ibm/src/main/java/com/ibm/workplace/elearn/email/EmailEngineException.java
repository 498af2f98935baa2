package com.ibm.workplace.elearn.email;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Could be wrapper to another exception or
 * just a simple String containing an error.
 */
public class EmailEngineException extends Exception {

	private static final long serialVersionUID = 1L;

	private Exception wrappedException = null;
	
	/**
	 * Create a new EmailEngineException that just accepts a String as
	 * an error message.
	 * @param s String containing a message.
	 */
	public EmailEngineException(String s)
	{
		super(s);
	}
	
	/**
	 * Create a new EmailEngineException wrapping another exception.
	 * @param e Exception thrown.
	 */
	public EmailEngineException(Exception e)
	{
		// e must not be null, because e.getClass() is called. For example, an IOException with
		// message "timeout" gives "EmailException (class java.io.IOException: timeout)".
		super("EmailException ("+e.getClass()+": "+e.getMessage()+")");
		// Not passed to super as a cause. The overrides below print its trace instead.
		wrappedException = e;
	}

	/**
	 * Throwable.printStackTrace() writes to System.err through printStackTrace(PrintStream), so
	 * the wrapped trace is printed here as well.
	 */
	public void printStackTrace() {
		super.printStackTrace();
	}

	public void printStackTrace(PrintStream s) {
		// Prints this message followed by the wrapped exception's trace, in place of this
		// exception's own frames.
		if (wrappedException != null) {
			s.println(super.getMessage());
			wrappedException.printStackTrace(s);
		} else {
			super.printStackTrace(s);
		}
	}

	public void printStackTrace(PrintWriter s) {
		if (wrappedException != null) {
			s.println(super.getMessage());
			wrappedException.printStackTrace(s);
		} else {
			super.printStackTrace(s);
		}
	}
}
