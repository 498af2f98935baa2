package com.ibm.workplace.security.auth.exception;

/**
 * The current user's authentication can't be had.
 */
public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
