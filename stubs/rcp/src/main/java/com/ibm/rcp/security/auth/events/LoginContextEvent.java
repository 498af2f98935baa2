/*
 * Stand-in for the RCP platform's login events (com.ibm.rcp.security.auth.events): a login or
 * logout of the platform's login context.
 */
package com.ibm.rcp.security.auth.events;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public class LoginContextEvent
{
    public static final int MethodLogin = 0;

    public static final int MethodLogout = 1;

    public String configurationName;

    public int methodType;

    public Subject subject;

    public LoginException exception;

    public LoginContextEvent(String configurationName, int methodType, Subject subject, LoginException ex)
    {
        this.configurationName = configurationName;
        this.methodType = methodType;
        this.subject = subject;
        this.exception = ex;
    }
}
