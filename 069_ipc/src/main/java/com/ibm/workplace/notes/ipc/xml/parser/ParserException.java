package com.ibm.workplace.notes.ipc.xml.parser;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A general purpose exception for parsing. ParserException only provides
 * the same functions as IOException. The only difference is that this
 * exception will support nesting of an exception. When printing the 
 * exception stack it will automatically "unstack" the nested exceptions.
 */
public class ParserException extends IOException
{
	/**
	 * The nested exception is kept only in this field and is not passed to the superclass, so
	 * getCause() does not return it. The printStackTrace methods below print it instead.
	 */
	public Throwable ex = null;

	/**
	 * Constructs a ParserException with no detail
	 * message.
	 */
	public ParserException()
	{
		super();
	}

	/**
	 * Constructs a ParserException with the specified
	 * detail message.
	 *
	 * @param s        the detail message.
	 */
	public ParserException(String s)
	{
		super(s);
	}

	/**
	 * Constructs a ParserException with the specified
	 * detail message and nested exception.
	 *
	 * @param s        the detail message.
	 * @param ex       the nested exception.
	 */
	public ParserException(String s, Throwable ex)
	{
		super(s);
		this.ex = ex;
	}

	/**
	 * Print the stack trace for the exception. If
	 * the is a nested exception then the nexted exceptions
	 * are unstacked.
	 */
	public void printStackTrace()
	{
		printStackTrace(System.err);
	}

	/**
	 * Print the stack trace to a PrintStream. If
	 * the is a nested exception then the nexted exceptions
	 * are unstacked.
	 */
	public void printStackTrace(PrintStream s)
	{
		// Locking the stream keeps the header line and the nested trace together when other
		// threads print to the same stream.
		synchronized (s)
		{
			if (ex != null)
			{
				// When there is a nested exception, only this header and the nested trace are
				// printed. This exception's own frames are not.
				s.println(getClass().toString() + ": " + getMessage());
				ex.printStackTrace(s);
			} // if
			else
				super.printStackTrace(s);
		} // synchronized
	}

	/**
	 * Print the stack trace to a PrintWriter. If
	 * the is a nested exception then the nexted exceptions
	 * are unstacked.
	 */
	public void printStackTrace(PrintWriter s)
	{
		synchronized (s)
		{
			if (ex != null)
			{
				s.println(getClass().toString() + ": " + getMessage());
				ex.printStackTrace(s);
			} // if
			else
				super.printStackTrace(s);
		} // synchronized
	}
}
