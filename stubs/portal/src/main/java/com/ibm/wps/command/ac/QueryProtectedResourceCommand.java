/* Stand-in for the portal server's command that reads a protected resource (no public artifact): its
   owner, parent and role blocks. Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

public class QueryProtectedResourceCommand extends AbstractAccessControlCommand {
    private Resource m_found;

    protected void doExecute() {
        m_found = find();
    }

    /** Whether the resource is protected. */
    public boolean exists() {
        return m_found != null;
    }

    public ObjectID getOwnerID() {
        return m_found == null ? null : m_found.m_owner;
    }

    /** The resource this one inherits its roles from; resources are kept flat here, so none. */
    public ObjectID getParentID() {
        return null;
    }

    /** The role types that the resource inherits from its parent. */
    public ActionSet[] getInheritingActionSets() {
        return without(m_found == null ? null : m_found.m_nonInheriting);
    }

    /** The role types that the resource passes on to its children. */
    public ActionSet[] getPropagatingActionSets() {
        return without(m_found == null ? null : m_found.m_nonPropagating);
    }

    private static ActionSet[] without(java.util.Set blocked) {
        ActionSet[] all = { ActionSet.USER, ActionSet.PRIVILEGED_USER, ActionSet.MARKUP_EDITOR, ActionSet.CONTRIBUTOR, ActionSet.EDITOR,
                ActionSet.MANAGER, ActionSet.DELEGATOR, ActionSet.SECURITY_ADMIN, ActionSet.ADMIN };
        java.util.List result = new java.util.ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (blocked == null || !blocked.contains(all[i])) {
                result.add(all[i]);
            }
        }
        return (ActionSet[]) result.toArray(new ActionSet[result.size()]);
    }
}
