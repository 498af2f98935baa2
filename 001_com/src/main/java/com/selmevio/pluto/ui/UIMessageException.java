package com.selmevio.pluto.ui;

/**
 * This subclass of UIException represents an error with the UI that
 * is reported to the user as a message.
 */
public class UIMessageException extends UIException
{
    /**
     * For errors reported to the user, such as a controllable missing from the session.
     */
    public UIMessageException(String p_message, Throwable p_parent)
    {
        super(p_message, p_parent);
    }

    public UIMessageException(String p_message)
    {
        super(p_message);
    }
}
