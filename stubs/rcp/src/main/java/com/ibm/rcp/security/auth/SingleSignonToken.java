/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): a single sign-on
 * credential, kept in a subject's private credentials, as the cookies a server set.
 */
package com.ibm.rcp.security.auth;

import javax.security.auth.Destroyable;
import javax.security.auth.Refreshable;

import org.apache.commons.httpclient.Cookie;

public interface SingleSignonToken extends Refreshable, Destroyable
{
    public Cookie[] getSsoTokens();
}
