/*
 * Wraps a captured statusIn call that takes a Collection so around advice can proceed into it
 * later.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure3 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the Collection and the join point at
     * indexes 0, 1 and 2.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.statusIn_aroundBody2((WCM_WorkflowSelectors) state[0], (Collection) state[1], (JoinPoint) state[2]);
    }
}
