package com.selmevio.pluto.ui;

import com.selmevio.pluto.PlutoException;

/**
 * An error raised by the authoring UI. UIFatalException and UIMessageException tell whether the
 * UI can recover from it.
 */
public class UIException extends PlutoException
{
    /**
     * @param p_message String details of the exception.
     * @param p_parent Throwable parent exception that we are converting.
     */
    public UIException(String p_message, Throwable p_parent)
    {
        super(p_message, p_parent);
    }

    public UIException(String p_message)
    {
        super(p_message);
    }
}
