/*
 * Holds a pending getMembersForWorkflowDefinedAccess_aroundBody26 call for one Access value; run
 * replays it with the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for getMembersForWorkflowDefinedAccess(Access).
public class WCM_WorkflowStage$AjcClosure27 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body already returns an object, so its result is passed back without conversion; the
        // state order is stage, Access, join point.
        return WCM_WorkflowStage.getMembersForWorkflowDefinedAccess_aroundBody26((WCM_WorkflowStage) state[0],
                (Access) state[1], (JoinPoint) state[2]);
    }
}
