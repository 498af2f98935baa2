/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

public class CreateSlotCommand extends AbstractVaultCommand {
    private String m_resourceName;
    private int m_secretType;
    private Boolean m_active;
    private Boolean m_systemCredential;
    private String m_slotId;

    public void setResourceName(String resourceName) {
        m_resourceName = resourceName;
    }

    public void setSecretType(int secretType) {
        m_secretType = secretType;
    }

    public void setActive(Boolean active) {
        m_active = active;
    }

    public void setSystemCredential(Boolean systemCredential) {
        m_systemCredential = systemCredential;
    }

    public void setSlotId(String slotId) {
        m_slotId = slotId;
    }

    void run() {
        Vault.createSlot(m_slotId, Boolean.TRUE.equals(m_systemCredential));
    }
}
