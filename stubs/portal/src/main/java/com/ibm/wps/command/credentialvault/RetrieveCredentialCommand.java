/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

import com.ibm.portal.um.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;

public class RetrieveCredentialCommand extends AbstractVaultCommand {
    private String m_credentialType;
    private String m_slotId;
    private User m_user;

    public void setCredentialType(String credentialType) {
        m_credentialType = credentialType;
    }

    public void setCredentialSlotID(String slotId) {
        m_slotId = slotId;
    }

    public void setPumaUser(User user) {
        m_user = user;
    }

    private Credential m_credential;

    /** The retrieved credential, null until a retrieval succeeded. */
    public Credential getCredential() {
        return m_credential;
    }

    /** The slot's credential, of either type, opens basic-authenticated connections with its secret. */
    void run() throws CommandException {
        Vault.Slot slot = existingSlot(m_slotId);
        if (!slot.hasSecret()) {
            throw new CommandException("The credential vault slot " + m_slotId + " holds no secret");
        }
        m_credential = slot;
    }
}
