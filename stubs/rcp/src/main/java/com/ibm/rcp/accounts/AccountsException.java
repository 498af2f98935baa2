/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts): an account that cannot be
 * stored, found or logged in to.
 */
package com.ibm.rcp.accounts;

public class AccountsException extends Exception
{
    public AccountsException(String message)
    {
        super(message);
    }

    /**
     * An error known by its code (the platform's message catalog holds its text).
     */
    public AccountsException(int code)
    {
        super("Accounts error " + code); //$NON-NLS-1$
    }

    public AccountsException(Throwable cause)
    {
        super(cause);
    }

    public AccountsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
