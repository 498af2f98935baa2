package com.selmevio.syndication;

import com.selmevio.util.SelmevioException;

/**
 * The base of the exceptions raised while syndicating items between servers.
 */
public class SyndicationException extends SelmevioException
{
	public SyndicationException()
	{
		super();
	}

	public SyndicationException(Throwable cause)
	{
		super(cause);
	}

	public SyndicationException(String message)
	{
		super(message);
	}

	public SyndicationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
