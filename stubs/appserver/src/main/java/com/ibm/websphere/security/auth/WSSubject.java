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
    public static Subject getRunAsSubject() throws WSSecurityException {
        return Subject.getSubject(AccessController.getContext());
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
