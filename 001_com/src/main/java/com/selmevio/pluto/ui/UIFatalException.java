package com.selmevio.pluto.ui;

/**
 * A UIException that the UI cannot recover from.
 */
public class UIFatalException extends UIException
{
    /**
     * Constructor
     *
     * @param p_message String details of the exception.
     * @param p_parent Throwable parent exception that we are converting.
     */
    public UIFatalException(String p_message, Throwable p_parent)
    {
        // Errors the UI cannot recover from. UIParamException extends this, so missing parameters
        // are fatal.
        super(p_message, p_parent);
    }

    public UIFatalException(String p_message)
    {
        super(p_message);
    }
}
