/* Stand-in for the portal server's command that removes principals from a role on a protected resource
   (no public artifact). Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ActionSet;
import java.util.Collection;

public class DeleteRoleMappingCommand extends AbstractAccessControlCommand {
    private ActionSet m_actionSet;
    private Collection m_principals;

    public void setActionSet(ActionSet actionSet) {
        m_actionSet = actionSet;
    }

    public void setMappedPrincipals(Collection principals) {
        m_principals = principals;
    }

    public boolean isReadyToCallExecute() {
        return super.isReadyToCallExecute() && m_actionSet != null && m_principals != null;
    }

    protected void doExecute() {
        Resource resource = find();
        Collection mapped = resource == null ? null : resource.principals(m_actionSet, false);
        if (mapped != null) {
            mapped.removeAll(m_principals);
        }
    }
}
