/*
 * Stand-in for the RCP platform's single sign-on utilities
 * (com.ibm.rcp.internal.security.auth.llsso.utility): the HTML form that posts a SAML response to
 * a service (its action URL, its target and the response).
 */
package com.ibm.rcp.internal.security.auth.llsso.utility;

public class SAMLHTMLForm
{
    private final String _action;

    private final String _target;

    private final String _samlToken;

    public SAMLHTMLForm(String action, String target, String samlToken)
    {
        _action = action;
        _target = target;
        _samlToken = samlToken;
    }

    public String getSAMLToken()
    {
        return _samlToken;
    }
}
