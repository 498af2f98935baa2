package com.ibm.workplace.elearn.manager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Title: TreeManagerException.java
 * </p>
 * <p>
 * Description: Flags errors interracting with Tree manager
 * </p>
 */
public class TreeManagerException extends Exception
{
	private static final long serialVersionUID = 1L;
	private Exception wrappedException = null;

	/**
	 * @param err is message test to pass along
	 */
	public TreeManagerException(String err)
	{
		super(err);
	}

	/**
	 * @param ex is exception to wrap in this error.
	 */
	public TreeManagerException(Exception ex)
	{
		// ex.getClass() renders as "class X", giving messages like "TreeManagerException (class
		// java.sql.SQLException: msg)".
		super("TreeManagerException ("
				+ ex.getClass()
				+ ": "
				+ ex.getMessage()
				+ ")");
		// The wrapped exception is not passed to super as the cause, so getCause() stays null. The
		// overrides below print it instead.
		this.wrappedException = ex;
	}

	/**
	 * @param err is message test to pass along
	 * @param ex is exception to wrap in this error.
	 */
	public TreeManagerException(String err, Exception ex)
	{
		super("TreeManagerException (" + err + ")");
		this.wrappedException = ex;
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace()
	{
		// Throwable routes this to printStackTrace(System.err), so the overridden PrintStream
		// version still prints the wrapped trace.
		super.printStackTrace();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream ps)
	{
		// When an exception is wrapped, only this message and the wrapped trace are printed; this
		// exception's own frames are left out.
		if (null != this.wrappedException)
		{
			ps.println(super.getMessage());
			this.wrappedException.printStackTrace(ps);
		}
		else
		{
			super.printStackTrace(ps);
		}
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter wr)
	{
		if (null != this.wrappedException)
		{
			wr.println(super.getMessage());
			this.wrappedException.printStackTrace(wr);
		}
		else
		{
			super.printStackTrace(wr);
		}
	}

}
