/*
 * Holds a pending addMembersForWorkflowDefinedAccess_aroundBody28 call that takes an Access and a
 * String array of members.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for addMembersForWorkflowDefinedAccess(Access, String[]).
public class WCM_WorkflowStage$AjcClosure29 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are read as stage, Access, String[], join point, and the array reference is
        // passed on as stored; run returns null because the body returns nothing.
        WCM_WorkflowStage.addMembersForWorkflowDefinedAccess_aroundBody28((WCM_WorkflowStage) state[0],
                (Access) state[1], (String[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
