/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

public class CreateSegmentCommand extends AbstractVaultCommand {
    private String m_segmentName;
    private String m_adapterType;

    public void setSegmentName(String segmentName) {
        m_segmentName = segmentName;
    }

    public void setVaultAdapterType(String adapterType) {
        m_adapterType = adapterType;
    }

    void run() {
        Vault.createSegment(m_segmentName);
    }
}
