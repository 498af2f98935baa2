/*
 * Wraps a captured statusIn call with a Status array so around advice can proceed into it later.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure5 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the Status array and the join point at
     * indexes 0, 1 and 2.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.statusIn_aroundBody4((WCM_WorkflowSelectors) state[0], (WorkflowSelectors.Status[]) state[1], (JoinPoint) state[2]);
    }
}
