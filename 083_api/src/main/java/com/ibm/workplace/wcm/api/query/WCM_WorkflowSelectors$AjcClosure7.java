/*
 * Wraps a captured workflowEquals call with an Identity argument so around advice can proceed into
 * it later.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_WorkflowSelectors$AjcClosure7 extends AroundClosure {

    public WCM_WorkflowSelectors$AjcClosure7(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused; state holds the target, the Identity and the join point, in
     * that order.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        return WCM_WorkflowSelectors.workflowEquals_aroundBody6((WCM_WorkflowSelectors) state[0], (Identity) state[1], (JoinPoint) state[2]);
    }
}
