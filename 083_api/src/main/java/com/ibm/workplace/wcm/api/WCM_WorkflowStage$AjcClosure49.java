/*
 * Holds a pending removeJointApprovers_aroundBody48 call that takes a String array; run replays it
 * with the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for removeJointApprovers(String[]).
public class WCM_WorkflowStage$AjcClosure49 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, String[] and join point; run returns null because the body returns
        // nothing.
        WCM_WorkflowStage.removeJointApprovers_aroundBody48((WCM_WorkflowStage) state[0], (String[]) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
