/*
 * Wraps a captured getStatusForInternalWorkflowStatus call, which takes only an int, so around
 * advice can proceed into it later.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_WorkflowSelectors$AjcClosure53 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure53(Object[] args) {
        super(args);
    }

    /**
     * No target instance is stored; state[0] holds the int boxed as an Object, unboxed here, and
     * the join point sits at index 1.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.getStatusForInternalWorkflowStatus_aroundBody52(Conversions.intValue(state[0]), (JoinPoint) state[1]);
    }
}
