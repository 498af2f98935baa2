/*
 * Wraps a captured getInternalWorkflowStatus call, which takes only a Status, so around advice can
 * proceed into it later.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_WorkflowSelectors$AjcClosure51 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure51(Object[] args) {
        super(args);
    }

    /**
     * No target instance is stored, so the Status is at index 0 and the join point at 1; the int
     * result is boxed because run returns Object.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return Conversions.intObject(WCM_WorkflowSelectors.getInternalWorkflowStatus_aroundBody50((WorkflowSelectors.Status) state[0], (JoinPoint) state[1]));
    }
}
