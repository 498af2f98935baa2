package com.selmevio.syndication.business.subscriber;

import com.ibm.workplace.wcm.services.repository.CredentialVaultService;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential;

import java.io.IOException;

/**
 * Reads the HTTP basic authentication credential of a subscriber's credential vault slot.
 */
public class CredentialVaultHandler
{
    private final String m_slotName;

    public CredentialVaultHandler(String slotName)
    {
        m_slotName = slotName;
    }

    /**
     * The credential of the slot, or null when no slot is named.
     */
    public HttpBasicAuthCredential getCredential() throws IOException
    {
        if (m_slotName == null)
        {
            return null;
        }
        try
        {
            return (HttpBasicAuthCredential) CredentialVaultService.getInstance().getCredential(m_slotName,
                CredentialVaultService.CREDENTIAL_TYPE_HTTP_AUTH);
        }
        catch (CommandException e)
        {
            throw new IOException("Cannot read the credential of slot " + m_slotName, e);
        }
    }
}
