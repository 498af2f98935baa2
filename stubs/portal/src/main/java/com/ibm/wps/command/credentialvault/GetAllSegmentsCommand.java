/* Stand-in for the portal server's credential vault commands (no public artifact): called members only. */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;

import java.util.ArrayList;
import java.util.List;

public class GetAllSegmentsCommand extends AbstractVaultCommand {
    private final List<VaultSegmentConfig> m_segments = new ArrayList<VaultSegmentConfig>();

    public List<VaultSegmentConfig> getSegments() {
        return m_segments;
    }

    void run() {
        m_segments.clear();
        m_segments.addAll(Vault.getSegments());
    }
}
