package com.obvelix.connect.connector.fed;

import com.obvelix.connect.connector.ConnectionException;

/**
 * Thrown when an authentication error occurs while connecting to FED.
 */
public class AuthenticationException extends ConnectionException
{
    /**
     * Constructs a new AuthenticationException with the specified user id.
     *
     * @param a_userId The user id used to authenticate.
     */
    public AuthenticationException(String a_userId)
    {
        super(a_userId);
    }

    /**
     * Constructs a new AuthenticationException with the specified user id and a cause.
     *
     * @param a_userId The user id used to authenticate.
     * @param a_cause The cause of the exception.
     */
    public AuthenticationException(String a_userId, Throwable a_cause)
    {
        super(a_userId, a_cause);
    }
}
