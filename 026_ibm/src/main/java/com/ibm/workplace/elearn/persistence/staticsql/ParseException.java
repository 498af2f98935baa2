package com.ibm.workplace.elearn.persistence.staticsql;

/**
 * A static SQL configuration file could not be read or parsed.
 */
public class ParseException extends Exception
{
	public ParseException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * @param fileName the configuration file that failed
	 * @param cause    the failure
	 */
	public ParseException(String fileName, Throwable cause)
	{
		super(new StringBuffer().append("Cannot parse ").append(fileName).append(": ").append(cause.getMessage()).toString(), cause);
	}
}
