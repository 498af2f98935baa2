/*
 * Base class that the creation, removal, retrieval, label and permission exceptions here extend.
 * It forwards message and cause to SelmevioException, and keeps its no-message forms protected.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.util.SelmevioException;

public class VersioningException extends SelmevioException
{
    protected VersioningException()
    {
        super();
    }

    protected VersioningException(Throwable target)
    {
        super(target);
    }

    public VersioningException(String message)
    {
        super(message);
    }

    public VersioningException(String message, Throwable target)
    {
        super(message, target);
    }
}
