/*
 * Prerendering failure with a message and optionally its cause; both constructors pass them
 * unchanged to Exception.
 */
package com.ibm.workplace.wcm.api.prerender;

import java.lang.Exception;

/**
 * Thrown when prerendering cannot reach the site.
 */
public class PrerenderException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PrerenderException(String message)
    {
        super(message);
    }

    public PrerenderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
