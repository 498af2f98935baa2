/*
 * Holds a pending call to getActionCount_aroundBody0 so around advice can run it later;
 * super(args) keeps the argument array as the closure's state, and run replays it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for getActionCount(ACTION_GROUP).
public class WCM_WorkflowStage$AjcClosure1 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.intObject boxes the int count because run must return Object; the state
        // order is stage, action group, join point.
        return Conversions.intObject(WCM_WorkflowStage.getActionCount_aroundBody0((WCM_WorkflowStage) state[0],
                (WorkflowStage.ACTION_GROUP) state[1], (JoinPoint) state[2]));
    }
}
