package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.exceptions.WCMException;

/**
 * Thrown when the edition service cannot be obtained.
 */
public class EditionServiceNotAvailableException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public EditionServiceNotAvailableException(Throwable cause)
    {
        super(cause);
    }
}
