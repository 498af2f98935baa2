/* Stand-in for the portal server's command that reads the principals of one role on a protected
   resource, inherited ones included (no public artifact): those of the resources above it, as far as
   the role blocks let them down. Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleMap;
import java.util.ArrayList;
import java.util.Collection;

public class QueryInheritedRoleMappingsCommand extends AbstractAccessControlCommand {
    private ActionSet m_actionSet;
    private Resource m_found;

    public void setActionSet(ActionSet actionSet) {
        m_actionSet = actionSet;
    }

    protected void doExecute() {
        m_found = find();
    }

    public boolean exists() {
        return m_found != null;
    }

    public RoleMap getRoleMap() {
        final Collection principals = new ArrayList(inheritedPrincipals(m_resource, m_actionSet));
        return new RoleMap() {
            public Collection getAllMappedPrincipals() {
                return principals;
            }
        };
    }
}
