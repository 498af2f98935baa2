/*
 * Around closure that lets advice proceed into registering a custom workflow action factory.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowService$AjcClosure3 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // The state holds service, factory and join point in that order.
        WCM_CustomWorkflowService.registerFactoryBody((WCM_CustomWorkflowService) state[0], (CustomWorkflowActionFactory) state[1], (JoinPoint) state[2]);
        // Registration returns nothing, so run hands back null and the caller drops it.
        return (java.lang.Object )null;
    }
}
