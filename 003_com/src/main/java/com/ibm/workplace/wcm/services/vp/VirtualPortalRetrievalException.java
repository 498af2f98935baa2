package com.ibm.workplace.wcm.services.vp;

import com.selmevio.util.SelmevioRuntimeException;

/**
 * Exceptions thrown when a Virtual Portal Services API encounters a problem
 * retrieving a Virtual Portal.
 */

public class VirtualPortalRetrievalException extends SelmevioRuntimeException
{
    /**
     * This exception ensures that the cause of the exception specified as the
     * parameter is automatically preserved
     * 
     * @param description String description of the exception
     * @param cause Throwable throwable object that caused this exception
     */
    public VirtualPortalRetrievalException(String description, Throwable cause)
    {
        super(description, cause);
    }

    /**
     * This exception ensures that the cause of the exception specified as the
     * parameter is automatically preserved
     * 
     * @param description String description of the exception
     */
    public VirtualPortalRetrievalException(String description)
    {
        super(description);
    }

    /**
     * Fixed serial version keeps serialized instances compatible across builds of this class.
     * Change it only when the serialized form is meant to change.
     */
    private static final long serialVersionUID = 1L;
}
