/*
 * Holds a pending setInheritanceEnabledForWorkflowDefinedAccess_aroundBody40 call; the constructor
 * stores the stage, the Access, the boxed flag and the join point for run.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for setInheritanceEnabledForWorkflowDefinedAccess(Access, boolean).
public class WCM_WorkflowStage$AjcClosure41 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanValue unboxes state[2] into the primitive parameter; run then returns
        // null because the body has no result.
        WCM_WorkflowStage.setInheritanceEnabledForWorkflowDefinedAccess_aroundBody40((WCM_WorkflowStage) state[0],
                (Access) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
