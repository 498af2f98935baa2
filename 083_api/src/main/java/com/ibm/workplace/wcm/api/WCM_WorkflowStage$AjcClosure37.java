/*
 * Holds a pending clearMembersForWorkflowDefinedAccess_aroundBody36 call for one Access value,
 * which run replays with the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for clearMembersForWorkflowDefinedAccess(Access).
public class WCM_WorkflowStage$AjcClosure37 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, Access and join point; run yields null because the body has no
        // result.
        WCM_WorkflowStage.clearMembersForWorkflowDefinedAccess_aroundBody36((WCM_WorkflowStage) state[0],
                (Access) state[1], (JoinPoint) state[2]);
        return null;
    }
}
