/*
 * Holds a pending setJointApprovalEnabled_aroundBody16 call; the constructor stores the stage, the
 * flag and the join point, and run replays them.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for setJointApprovalEnabled(boolean).
public class WCM_WorkflowStage$AjcClosure17 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The flag is stored boxed in state[1], and Conversions.booleanValue unboxes it to the
        // primitive the body takes; run then returns null.
        WCM_WorkflowStage.setJointApprovalEnabled_aroundBody16((WCM_WorkflowStage) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
