package com.ibm.workplace.security.auth;

import com.ibm.workplace.security.auth.exception.AuthenticationException;

import java.security.AccessController;

import javax.security.auth.Subject;

/**
 * Gives the subject that the current thread runs as.
 */
public class AuthenticationHelper {

    /** The subject of the caller */
    public static final int CALLER_SUBJECT = 1;

    /**
     * @param subjectType the kind of subject; the caller's is the one the container sets on the
     *            thread
     * @return the authenticated subject
     * @throws AuthenticationException if the thread runs unauthenticated
     */
    public Subject getAuthenticatedSubject(int subjectType) throws AuthenticationException {
        Subject subject = Subject.getSubject(AccessController.getContext());
        if (subject == null) {
            throw new AuthenticationException("No authenticated subject (type " + subjectType + ")");
        }
        return subject;
    }
}
