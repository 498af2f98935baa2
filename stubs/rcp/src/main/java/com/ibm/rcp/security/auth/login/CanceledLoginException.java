/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth.login): a login the
 * user cancelled.
 */
package com.ibm.rcp.security.auth.login;

import javax.security.auth.login.LoginException;

public class CanceledLoginException extends LoginException
{
    public CanceledLoginException(String message)
    {
        super(message);
    }
}
