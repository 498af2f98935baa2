/* Stand-in for the portal server's credential vault commands (no public artifact): reads the slots the
   administrator defined. Called members only. */
package com.ibm.wps.command.credentialvault;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GetAdminDefinedSlotsCommand extends AbstractVaultCommand {
    private List<Vault.Slot> m_slots = Collections.emptyList();

    /** The slots, as CredentialSlot objects. */
    public Iterator getSlots() {
        return m_slots.iterator();
    }

    void run() {
        m_slots = Vault.getSlots();
    }
}
