/* Stand-in for the portal server's resolver of web-content URIs (no public artifact): a URI
   "wcm:<sub schema>:<identifier>", split into its parts. Called members only. */
package com.ibm.wps.wcm.resolver;

import com.ibm.portal.resolver.exceptions.uri.InvalidURISchemeException;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class AbstractWcmURI {
    private final String m_scheme;
    private final String m_subSchema;
    private final String m_identifier;

    protected AbstractWcmURI(URI uri) throws URISyntaxException {
        m_scheme = uri.getScheme();
        if (!"wcm".equals(m_scheme)) {
            throw new InvalidURISchemeException("wcm", uri);
        }
        String ssp = uri.getSchemeSpecificPart();
        int colon = ssp.indexOf(':');
        if (colon < 0) {
            throw new URISyntaxException(uri.toString(), "No sub schema");
        }
        m_subSchema = ssp.substring(0, colon);
        m_identifier = ssp.substring(colon + 1);
    }

    public String getScheme() {
        return m_scheme;
    }

    public String getSubSchema() {
        return m_subSchema;
    }

    /** What follows the sub schema. */
    public String getIdentifier() {
        return m_identifier;
    }
}
