/* Stand-in for the portal server's command that reads the principals of one role on a protected
   resource, inherited ones included (no public artifact). Resources are kept flat here, so only the
   resource's own mappings count. Called members only. */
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
        Collection mapped = m_found == null ? null : m_found.principals(m_actionSet, false);
        final Collection principals = mapped == null ? new ArrayList() : new ArrayList(mapped);
        return new RoleMap() {
            public Collection getAllMappedPrincipals() {
                return principals;
            }
        };
    }
}
