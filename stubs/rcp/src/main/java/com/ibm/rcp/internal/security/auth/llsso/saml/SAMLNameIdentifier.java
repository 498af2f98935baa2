/*
 * Stand-in for the RCP platform's SAML 1.x model (com.ibm.rcp.internal.security.auth.llsso.saml):
 * the name of a subject.
 */
package com.ibm.rcp.internal.security.auth.llsso.saml;

public class SAMLNameIdentifier
{
    private final String _name;

    SAMLNameIdentifier(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
