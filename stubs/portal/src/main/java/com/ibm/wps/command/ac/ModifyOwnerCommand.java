/* Stand-in for the portal server's command that sets the owner of a protected resource (no public
   artifact). Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.portal.um.Principal;

public class ModifyOwnerCommand extends AbstractAccessControlCommand {
    private Principal m_owner;

    public void setOwner(Principal owner) {
        m_owner = owner;
    }

    protected void doExecute() {
        findOrCreate().m_owner = m_owner == null ? null : m_owner.getObjectID();
    }
}
