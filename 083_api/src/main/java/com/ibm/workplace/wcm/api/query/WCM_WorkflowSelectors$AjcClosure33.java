/*
 * Wraps a captured approversContains call that takes a Collection, the overload distinct from the
 * array form, for later proceed.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure33 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure33(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the Collection and the join point, in
     * that order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.approversContains_aroundBody32((WCM_WorkflowSelectors) state[0], (Collection) state[1], (JoinPoint) state[2]);
    }
}
