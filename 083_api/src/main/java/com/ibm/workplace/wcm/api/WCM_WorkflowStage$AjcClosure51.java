/*
 * Holds a pending clearJointApprovers_aroundBody50 call, which needs only the stage and the join
 * point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for clearJointApprovers().
public class WCM_WorkflowStage$AjcClosure51 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[0] is the stage and state[1] the join point; run returns null after the call.
        WCM_WorkflowStage.clearJointApprovers_aroundBody50((WCM_WorkflowStage) state[0], (JoinPoint) state[1]);
        return null;
    }
}
