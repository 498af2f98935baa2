package com.ibm.workplace.wcm.domain.syndication;

import com.selmevio.syndication.business.subscriber.CredentialVaultHandler;
import com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the connection for a request to the syndicator, authenticated with the credential of the
 * subscriber's credential vault slot.
 */
public class RestRequestBuilder
{
    private final URL m_url;

    private final CredentialVaultHandler m_credentialVaultHandler;

    public RestRequestBuilder(URL url, CredentialVaultHandler credentialVaultHandler)
    {
        m_url = url;
        m_credentialVaultHandler = credentialVaultHandler;
    }

    /**
     * A new connection to the URL; without a credential it is opened unauthenticated.
     */
    public HttpURLConnection getConnection() throws IOException
    {
        HttpBasicAuthCredential credential = m_credentialVaultHandler.getCredential();
        if (credential == null)
        {
            return (HttpURLConnection) m_url.openConnection();
        }
        return credential.getAuthenticatedConnection(m_url);
    }
}
