/*
 * Wraps a captured expireAfter call, a Date plus a boolean flag, so around advice can proceed into
 * it later.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_WorkflowSelectors$AjcClosure27 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure27(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state[2] is a boxed boolean that must be unboxed, and the join
     * point comes from index 3.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.expireAfter_aroundBody26((WCM_WorkflowSelectors) state[0], (Date) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }
}
