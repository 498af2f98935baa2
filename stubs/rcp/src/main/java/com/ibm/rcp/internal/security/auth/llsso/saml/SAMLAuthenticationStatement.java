/*
 * Stand-in for the RCP platform's SAML 1.x model (com.ibm.rcp.internal.security.auth.llsso.saml):
 * the statement that a subject has authenticated.
 */
package com.ibm.rcp.internal.security.auth.llsso.saml;

import java.util.List;

import org.w3c.dom.Element;

public class SAMLAuthenticationStatement extends SAMLStatement
{
    private SAMLSubject _subject;

    SAMLAuthenticationStatement(Element statement)
    {
        List<Element> subjects = SAMLResponse.children(statement, "Subject"); //$NON-NLS-1$
        _subject = new SAMLSubject(subjects.isEmpty() ? null : subjects.get(0));
    }

    public SAMLSubject getSubject()
    {
        return _subject;
    }
}
