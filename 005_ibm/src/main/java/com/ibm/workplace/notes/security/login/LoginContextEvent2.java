/*
 * A login event with a pre-logout method code and a flag that listeners clear to veto logout.
 */
package com.ibm.workplace.notes.security.login;

import com.ibm.rcp.security.auth.events.LoginContextEvent;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public class LoginContextEvent2 extends LoginContextEvent {
    public static final int MethodPreLogout = 2;

    /**
     * Starts true for each new event; a listener sets it false to block logout.
     */
    public boolean doit = true;

    public LoginContextEvent2(String configurationName, int methodType, Subject subject, LoginException ex) {
        super(configurationName, methodType, subject, ex);
    }

}
