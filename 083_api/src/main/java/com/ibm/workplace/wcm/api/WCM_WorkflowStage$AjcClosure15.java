/*
 * Holds a pending isJointApprovalEnabled_aroundBody14 call, which run replays with the stage and
 * join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for isJointApprovalEnabled().
public class WCM_WorkflowStage$AjcClosure15 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanObject boxes the primitive flag so it fits the Object return type of
        // run.
        return Conversions.booleanObject(WCM_WorkflowStage.isJointApprovalEnabled_aroundBody14((WCM_WorkflowStage) state[0],
                (JoinPoint) state[1]));
    }
}
