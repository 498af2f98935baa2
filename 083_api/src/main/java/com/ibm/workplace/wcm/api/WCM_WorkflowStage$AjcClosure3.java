/*
 * Holds a pending getActions_aroundBody2 call; run replays the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for getActions(ACTION_GROUP).
public class WCM_WorkflowStage$AjcClosure3 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The body's object result is returned directly; the slots are stage, action group, join
        // point.
        return WCM_WorkflowStage.getActions_aroundBody2((WCM_WorkflowStage) state[0],
                (WorkflowStage.ACTION_GROUP) state[1], (JoinPoint) state[2]);
    }
}
