/* Stand-in for the portal server's command that reads the principals of one role on a protected
   resource (no public artifact). Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ActionSet;
import java.util.ArrayList;
import java.util.Collection;

public class QueryRoleCommand extends AbstractAccessControlCommand {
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

    /** The principals of the role, with those the resource inherits. */
    public Collection getInheritedPrincipals() {
        return new ArrayList(inheritedPrincipals(m_resource, m_actionSet));
    }

    public Collection getMappedPrincipals() {
        Collection mapped = m_found == null ? null : m_found.principals(m_actionSet, false);
        return mapped == null ? new ArrayList() : new ArrayList(mapped);
    }
}
