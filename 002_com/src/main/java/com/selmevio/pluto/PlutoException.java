/*
 * Gives the Pluto package its own exception type under SelmevioException, so it can be caught
 * apart from other SelmevioException subclasses.
 */
package com.selmevio.pluto;

import com.selmevio.util.SelmevioException;

/**
 * Only forwards each constructor form to SelmevioException.
 */
public class PlutoException extends SelmevioException
{
	public PlutoException()
	{
		super();
	}

	public PlutoException(Throwable cause)
	{
		super(cause);
	}

	public PlutoException(String message)
	{
		super(message);
	}

	public PlutoException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
