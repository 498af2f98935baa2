/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): a single sign-on
 * credential of any kind (cookies, a SAML assertion...), handed out as the object of the type
 * asked for.
 */
package com.ibm.rcp.security.auth;

import javax.security.auth.Destroyable;
import javax.security.auth.Refreshable;

public interface SingleSignonToken2 extends Refreshable, Destroyable
{
    /**
     * The token as an object of this type, or null when it is not one.
     */
    public <E> E getTokenObject(Class<E> type);

    public String toExternalForm();

    public boolean isSecure();

    public int getMajorVersion();

    public int getMinorVersion();
}
