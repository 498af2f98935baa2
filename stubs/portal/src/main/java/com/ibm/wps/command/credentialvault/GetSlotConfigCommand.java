/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

public class GetSlotConfigCommand extends AbstractVaultCommand {
    private String m_slotName;
    private Object m_configuration;

    public void setSlotName(String slotName) {
        m_slotName = slotName;
    }

    /** The configuration of the slot, null when no slot of that name was found. */
    public Object getConfiguration() {
        return m_configuration;
    }

    void run() {
        m_configuration = Vault.getSlot(m_slotName);
    }
}
