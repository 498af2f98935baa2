/*
 * Signals that a versioning action was not permitted. Its constructors forward message and cause
 * unchanged to VersioningException, and the protected ones serve subclasses and this package.
 */
package com.ibm.workplace.wcm.services.versioning;

public class VersioningPermissionsException extends VersioningException
{
    protected VersioningPermissionsException()
    {
        super();
    }

    protected VersioningPermissionsException(Throwable target)
    {
        super(target);
    }

    public VersioningPermissionsException(String message)
    {
        super(message);
    }

    public VersioningPermissionsException(String message, Throwable target)
    {
        super(message, target);
    }
}
