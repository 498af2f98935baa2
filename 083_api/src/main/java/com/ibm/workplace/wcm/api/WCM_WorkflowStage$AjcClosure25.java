/*
 * Holds a pending setPreviousStageEnabled_aroundBody24 call; the constructor keeps the stage, the
 * boxed flag and the join point for run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for setPreviousStageEnabled(boolean).
public class WCM_WorkflowStage$AjcClosure25 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanValue turns the boxed state[1] back into the primitive parameter; run
        // then returns null because the body has no result.
        WCM_WorkflowStage.setPreviousStageEnabled_aroundBody24((WCM_WorkflowStage) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
