/*
 * Holds a pending clearActions_aroundBody12 call whose arguments are stored at construction and
 * replayed by run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for clearActions(ACTION_GROUP).
public class WCM_WorkflowStage$AjcClosure13 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state slots are stage, action group and join point, in that order; run returns null
        // because the body has no result.
        WCM_WorkflowStage.clearActions_aroundBody12((WCM_WorkflowStage) state[0], (WorkflowStage.ACTION_GROUP) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
