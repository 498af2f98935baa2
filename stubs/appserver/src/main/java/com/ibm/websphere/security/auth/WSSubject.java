/* Stand-in for the application server's API (no public artifact): called members only.
   The subjects are those of the current JAAS access control context. */
package com.ibm.websphere.security.auth;

import com.ibm.websphere.security.WSSecurityException;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class WSSubject {
    /** The run-as subject set on this thread, which stands before that of the context */
    private static final ThreadLocal<Subject> s_runAsSubject = new ThreadLocal<Subject>();

    public static Subject getRunAsSubject() throws WSSecurityException {
        Subject subject = s_runAsSubject.get();
        return (subject != null) ? subject : Subject.getSubject(AccessController.getContext());
    }

    public static void setRunAsSubject(Subject subject) throws WSSecurityException {
        s_runAsSubject.set(subject);
    }

    public static Subject getCallerSubject() throws WSSecurityException {
        return Subject.getSubject(AccessController.getContext());
    }

    public static Object doAs(Subject subject, PrivilegedAction action) {
        return Subject.doAs(subject, action);
    }

    public static Object doAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        return Subject.doAs(subject, action);
    }
}
