/*
 * Wraps a captured approverEquals call with a String argument so around advice can proceed into it
 * later.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure45 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure45(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the String and the join point, in that
     * order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.approverEquals_aroundBody44((WCM_WorkflowSelectors) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
