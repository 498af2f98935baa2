/*
 * Holds a pending addJointApprovers_aroundBody46 call that takes a String array; run replays it
 * with the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for addJointApprovers(String[]).
public class WCM_WorkflowStage$AjcClosure47 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, String[] and join point; run returns null because the body returns
        // nothing.
        WCM_WorkflowStage.addJointApprovers_aroundBody46((WCM_WorkflowStage) state[0], (String[]) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
