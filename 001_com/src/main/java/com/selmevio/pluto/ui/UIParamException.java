package com.selmevio.pluto.ui;

/**
 * Base class for errors concerning UI parameters.
 */
public abstract class UIParamException extends UIFatalException
{
    /**
     * Abstract, so only subclasses such as UIParamMissingException are thrown.
     */
    public UIParamException(String p_message)
    {
        super(p_message);
    }
}
