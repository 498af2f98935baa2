/*
 * Stand-in for the RCP platform's security API (com.ibm.rcp.security.auth): the properties a login
 * module reads and updates (server, user name, protocol...); an account is one.
 */
package com.ibm.rcp.security.auth;

public interface AuthProperties
{
    public String getProperty(String name);

    public void setProperty(String name, String value);

    /**
     * Sets a property; with <code>notify</code> the platform's account listeners are told of the
     * change.
     */
    public void setProperty(String name, String value, boolean notify);
}
