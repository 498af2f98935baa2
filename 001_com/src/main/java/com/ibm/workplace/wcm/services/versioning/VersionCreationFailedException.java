/*
 * Signals a failed version creation. Each constructor hands its message and cause unchanged to
 * VersioningException, and the protected forms serve subclasses and this package.
 */
package com.ibm.workplace.wcm.services.versioning;

public class VersionCreationFailedException extends VersioningException
{
    protected VersionCreationFailedException()
    {
        super();
    }

    protected VersionCreationFailedException(Throwable target)
    {
        super(target);
    }

    public VersionCreationFailedException(String message)
    {
        super(message);
    }

    public VersionCreationFailedException(String message, Throwable target)
    {
        super(message, target);
    }
}
