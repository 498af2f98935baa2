/* Stand-in for the portal server's credential vault commands (no public artifact): reads the slots the
   administrator defined. Called members only. */
package com.ibm.wps.command.credentialvault;

import java.util.Collections;
import java.util.Iterator;

public class GetAdminDefinedSlotsCommand extends AbstractVaultCommand {
    /** The slots, as CredentialSlot objects: none, since no vault runs. */
    public Iterator getSlots() {
        return Collections.emptyList().iterator();
    }
}
