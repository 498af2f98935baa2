/*
 * Stand-in for the RCP platform's SAML 1.x model (com.ibm.rcp.internal.security.auth.llsso.saml):
 * an assertion, the time frame its Conditions give it, and its statements.
 */
package com.ibm.rcp.internal.security.auth.llsso.saml;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;

public class SAMLAssertion
{
    private Date _notBefore;

    private Date _notOnOrAfter;

    private final List<SAMLStatement> _statements = new ArrayList<SAMLStatement>();

    SAMLAssertion(Element assertion)
    {
        List<Element> conditions = SAMLResponse.children(assertion, "Conditions"); //$NON-NLS-1$
        if (!conditions.isEmpty())
        {
            _notBefore = date(conditions.get(0).getAttribute("NotBefore")); //$NON-NLS-1$
            _notOnOrAfter = date(conditions.get(0).getAttribute("NotOnOrAfter")); //$NON-NLS-1$
        }
        for (Element statement : SAMLResponse.children(assertion, "AuthenticationStatement")) //$NON-NLS-1$
        {
            _statements.add(new SAMLAuthenticationStatement(statement));
        }
    }

    private static Date date(String value)
    {
        return value.length() == 0 ? null : Date.from(OffsetDateTime.parse(value).toInstant());
    }

    public Date getNotOnOrAfter()
    {
        return _notOnOrAfter;
    }

    /**
     * Whether now lies in [NotBefore, NotOnOrAfter); a missing bound does not limit.
     */
    public boolean isValidTimeFrame()
    {
        Date now = new Date();
        return (_notBefore == null || !now.before(_notBefore)) && (_notOnOrAfter == null || now.before(_notOnOrAfter));
    }

    public List<SAMLStatement> getStatements()
    {
        return _statements;
    }
}
