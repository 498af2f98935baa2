/*
 * Holds a pending isPreviousStageEnabled_aroundBody22 call, which run replays with the stage and
 * join point stored at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for isPreviousStageEnabled().
public class WCM_WorkflowStage$AjcClosure23 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanObject boxes the primitive result to match the Object return type.
        return Conversions.booleanObject(WCM_WorkflowStage.isPreviousStageEnabled_aroundBody22((WCM_WorkflowStage) state[0],
                (JoinPoint) state[1]));
    }
}
