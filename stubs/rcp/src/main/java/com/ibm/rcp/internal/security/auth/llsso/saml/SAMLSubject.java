/*
 * Stand-in for the RCP platform's SAML 1.x model (com.ibm.rcp.internal.security.auth.llsso.saml):
 * the subject of a statement.
 */
package com.ibm.rcp.internal.security.auth.llsso.saml;

import java.util.List;

import org.w3c.dom.Element;

public class SAMLSubject
{
    private final SAMLNameIdentifier _nameIdentifier;

    SAMLSubject(Element subject)
    {
        List<Element> names = subject == null ? null : SAMLResponse.children(subject, "NameIdentifier"); //$NON-NLS-1$
        _nameIdentifier = new SAMLNameIdentifier(names == null || names.isEmpty() ? "" : names.get(0).getTextContent().trim()); //$NON-NLS-1$
    }

    public SAMLNameIdentifier getNameIdentifier()
    {
        return _nameIdentifier;
    }
}
