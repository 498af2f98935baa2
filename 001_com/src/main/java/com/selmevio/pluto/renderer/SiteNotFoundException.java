package com.selmevio.pluto.renderer;

/**
 * This is thrown if the site specified does not exist.
 * 
 */
public class SiteNotFoundException extends BadPathInfoException
{
	/**
	 * Constructor
	 * 
	 * @param msg
	 */
	public SiteNotFoundException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructor
	 * 
	 * @param msg
	 * @param e
	 */
	public SiteNotFoundException(String msg, Throwable e)
	{
		// Passes the cause up so its stack trace stays attached.
		super(msg, e);
	}
}
