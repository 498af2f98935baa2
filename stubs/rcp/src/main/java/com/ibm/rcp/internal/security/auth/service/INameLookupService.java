/*
 * Stand-in for the RCP platform's name lookup service (com.ibm.rcp.internal.security.auth.service):
 * the user's name for a binding (a server or application), or the default.
 */
package com.ibm.rcp.internal.security.auth.service;

public interface INameLookupService
{
    public String getName(String binding, String defaultName);
}
