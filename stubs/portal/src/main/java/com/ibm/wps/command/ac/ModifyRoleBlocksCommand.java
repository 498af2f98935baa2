/* Stand-in for the portal server's command that sets which role types a protected resource does not
   inherit or pass on (no public artifact). Called members only. */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ActionSet;
import java.util.Arrays;

public class ModifyRoleBlocksCommand extends AbstractAccessControlCommand {
    private ActionSet[] m_nonInheriting;
    private ActionSet[] m_nonPropagating;
    private boolean m_allowGrantAccessBlock;

    public void setNonInheritingActionSets(ActionSet[] actionSets) {
        m_nonInheriting = actionSets;
    }

    public void setNonPropagatingActionSets(ActionSet[] actionSets) {
        m_nonPropagating = actionSets;
    }

    /** Whether a block may cut off the roles that grant access to the resource. */
    public void setAllowGrantAccessBlock(boolean allow) {
        m_allowGrantAccessBlock = allow;
    }

    protected void doExecute() {
        Resource resource = findOrCreate();
        if (m_nonInheriting != null) {
            resource.m_nonInheriting.clear();
            resource.m_nonInheriting.addAll(Arrays.asList(m_nonInheriting));
        }
        if (m_nonPropagating != null) {
            resource.m_nonPropagating.clear();
            resource.m_nonPropagating.addAll(Arrays.asList(m_nonPropagating));
        }
    }
}
