package com.ibm.workplace.security.auth;

import com.ibm.workplace.security.auth.exception.AuthenticationException;

import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * Reads the user's names from an authenticated subject.
 */
public class SubjectHelper {

    /**
     * @return the principal whose name is a distinguished name (it holds an "attribute=value"
     *         part), else the first principal
     * @throws AuthenticationException if the subject has no principal
     */
    public Principal getDistinguishedNamePrincipal(Subject subject) throws AuthenticationException {
        Principal first = null;
        if (subject != null) {
            for (Iterator it = subject.getPrincipals().iterator(); it.hasNext();) {
                Principal principal = (Principal) it.next();
                if (principal.getName() != null && principal.getName().indexOf('=') > 0) {
                    return principal;
                }
                if (first == null) {
                    first = principal;
                }
            }
        }
        if (first == null) {
            throw new AuthenticationException("The subject has no principal");
        }
        return first;
    }

    /**
     * @return the value of the first part of the distinguished name ("cn=Jane Doe,o=Org" gives
     *         "Jane Doe"), or the principal's name when it is no distinguished name
     * @throws AuthenticationException if the subject has no principal
     */
    public String getDisplayName(Subject subject) throws AuthenticationException {
        String name = getDistinguishedNamePrincipal(subject).getName();
        int equals = name.indexOf('=');
        if (equals > 0) {
            int comma = name.indexOf(',', equals);
            name = name.substring(equals + 1, comma > 0 ? comma : name.length()).trim();
        }
        return name;
    }
}
