/*
 * Stand-in for the RCP platform's SAML token (com.ibm.rcp.internal.security.auth.token): a SAML
 * response as sent in a form field (Base64 of the XML) or as plain XML.
 */
package com.ibm.rcp.internal.security.auth.token;

import com.ibm.rcp.internal.security.auth.llsso.saml.SAMLResponse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SAML
{
    private final String _value;

    public SAML(String value)
    {
        _value = value;
    }

    public String getValue()
    {
        return _value;
    }

    /**
     * Reads the response; null when the value is not a SAML response.
     */
    public SAMLResponse decodeAs()
    {
        String xml = _value == null ? "" : _value.trim(); //$NON-NLS-1$
        if (!xml.startsWith("<")) //$NON-NLS-1$
        {
            try
            {
                xml = new String(Base64.getMimeDecoder().decode(xml), StandardCharsets.UTF_8);
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
        }
        return SAMLResponse.parse(xml);
    }

    public boolean equals(Object o)
    {
        return o instanceof SAML && (_value == null ? ((SAML) o)._value == null : _value.equals(((SAML) o)._value));
    }

    public int hashCode()
    {
        return _value == null ? 0 : _value.hashCode();
    }
}
