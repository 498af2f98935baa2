/*
 * Wraps a captured statusEquals call so around advice can proceed into it later from a stored
 * state array.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure1 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state must hold the target, the Status and the join point at
     * indexes 0, 1 and 2.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.statusEquals_aroundBody0((WCM_WorkflowSelectors) state[0], (WorkflowSelectors.Status) state[1], (JoinPoint) state[2]);
    }
}
