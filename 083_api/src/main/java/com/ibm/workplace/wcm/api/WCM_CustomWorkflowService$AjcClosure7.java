/*
 * Around closure that lets advice proceed into fetching every registered factory.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowService$AjcClosure7 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure7(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // There are only two state slots, because the lookup takes nothing beyond the service and
        // the join point.
        return (Object) WCM_CustomWorkflowService.getAllFactoriesBody((WCM_CustomWorkflowService) state[0], (JoinPoint) state[1]);
    }
}
