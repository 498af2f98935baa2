package com.ibm.workplace.wcm.api.extensions.digitalasset;

import java.lang.Exception;

/**
 * Thrown when a digital asset cannot be used.
 */
public class DigitalAssetException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DigitalAssetException()
    {
        super();
    }

    public DigitalAssetException(String message)
    {
        super(message);
    }
}
