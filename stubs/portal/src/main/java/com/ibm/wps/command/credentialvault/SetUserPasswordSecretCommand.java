/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.CommandException;
import com.ibm.portal.um.User;

public class SetUserPasswordSecretCommand extends AbstractVaultCommand {
    private String m_slotName;
    private String m_userId;
    private char[] m_password;
    private User m_user;

    public void setSlotName(String slotName) {
        m_slotName = slotName;
    }

    public void setUserId(String userId) {
        m_userId = userId;
    }

    public void setPassword(char[] password) {
        m_password = password;
    }

    public void setPumaUser(User user) {
        m_user = user;
    }

    /** The slot holds one secret, which is every user's. */
    void run() throws CommandException {
        existingSlot(m_slotName).setSecret(m_userId, m_password);
    }
}
