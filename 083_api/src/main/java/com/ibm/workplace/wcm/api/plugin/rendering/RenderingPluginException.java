/*
 * Signals a failure in a rendering plug-in, carrying a message, a cause, or both.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

import java.lang.Exception;

/**
 * Thrown when a rendering plug-in fails.
 */
public class RenderingPluginException extends Exception
{
    /**
     * Fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public RenderingPluginException(String message)
    {
        super(message);
    }

    /**
     * With only a cause, Exception derives the message from the cause's toString().
     */
    public RenderingPluginException(Throwable cause)
    {
        super(cause);
    }

    public RenderingPluginException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
