/*
 * Holds a pending removeMembersForWorkflowDefinedAccess_aroundBody34 call, the Collection-based
 * member removal, which run replays.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for removeMembersForWorkflowDefinedAccess(Access, Collection).
public class WCM_WorkflowStage$AjcClosure35 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, Access, Collection, join point, and the unparameterized Collection
        // cast leaves element types unchecked; run returns null because the body returns nothing.
        WCM_WorkflowStage.removeMembersForWorkflowDefinedAccess_aroundBody34((WCM_WorkflowStage) state[0],
                (Access) state[1], (Collection) state[2], (JoinPoint) state[3]);
        return null;
    }
}
