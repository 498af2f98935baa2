/*
 * Holds a pending setPropagationEnabledForWorkflowDefinedAccess_aroundBody44 call; the stage, the
 * Access, the boxed flag and the join point are stored for run.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for setPropagationEnabledForWorkflowDefinedAccess(Access, boolean).
public class WCM_WorkflowStage$AjcClosure45 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanValue unboxes state[2] into the primitive parameter; null is returned
        // because the body has no result.
        WCM_WorkflowStage.setPropagationEnabledForWorkflowDefinedAccess_aroundBody44((WCM_WorkflowStage) state[0],
                (Access) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
