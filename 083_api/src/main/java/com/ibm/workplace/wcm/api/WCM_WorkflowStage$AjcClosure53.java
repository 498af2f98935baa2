/*
 * Holds a pending getJointApprovers_aroundBody52 call, with only the stage and the join point
 * stored.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for getJointApprovers().
public class WCM_WorkflowStage$AjcClosure53 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body's object result is returned as is, with no boxing.
        return WCM_WorkflowStage.getJointApprovers_aroundBody52((WCM_WorkflowStage) state[0], (JoinPoint) state[1]);
    }
}
