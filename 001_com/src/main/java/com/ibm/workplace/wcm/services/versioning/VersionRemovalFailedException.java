/*
 * Signals a failed version removal. Its constructors pass message and cause unchanged to
 * VersioningException, and the protected ones are reachable only from subclasses and this package.
 */
package com.ibm.workplace.wcm.services.versioning;

public class VersionRemovalFailedException extends VersioningException
{
    protected VersionRemovalFailedException()
    {
        super();
    }

    protected VersionRemovalFailedException(Throwable target)
    {
        super(target);
    }

    public VersionRemovalFailedException(String message)
    {
        super(message);
    }

    public VersionRemovalFailedException(String message, Throwable target)
    {
        super(message, target);
    }
}
