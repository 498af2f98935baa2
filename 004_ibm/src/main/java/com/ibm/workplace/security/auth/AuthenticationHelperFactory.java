/*
 * Hands out a new AuthenticationHelper on every create() call through the shared INSTANCE, which
 * keeps no state.
 */
package com.ibm.workplace.security.auth;

/**
 * Factory of the AuthenticationHelper.
 */
public class AuthenticationHelperFactory {

    public static final AuthenticationHelperFactory INSTANCE = new AuthenticationHelperFactory();

    public AuthenticationHelper create() {
        return new AuthenticationHelper();
    }
}
