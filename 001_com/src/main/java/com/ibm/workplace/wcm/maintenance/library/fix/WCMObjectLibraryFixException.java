/*
 * Checked exception raised by the update-jar classes in this package; each constructor hands its
 * message, its cause, or both to Exception.
 */
package com.ibm.workplace.wcm.maintenance.library.fix;

public class WCMObjectLibraryFixException extends Exception
{
    public WCMObjectLibraryFixException()
    {
    }

    public WCMObjectLibraryFixException(String message)
    {
        super(message);
    }

    public WCMObjectLibraryFixException(Throwable cause)
    {
        super(cause);
    }

    public WCMObjectLibraryFixException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
