package com.selmevio.pluto.ui;

import com.selmevio.util.SelmevioException;

/**
 * Constructors only delegate to SelmevioException; this class adds no state.
 */
public class TextProviderException extends SelmevioException 
{
	public TextProviderException()
    {
        super();
    }

    public TextProviderException(String s)
    {
        super(s);
    }
    
    public TextProviderException(String msg, Throwable t)
    {
        super(msg, t);
    }
	
}
