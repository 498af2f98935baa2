/*
 * Around closure that lets advice proceed into looking up one factory by name.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowService$AjcClosure5 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // Reads service, name and join point from the captured state, in that order.
        return (Object) WCM_CustomWorkflowService.getFactoryBody((WCM_CustomWorkflowService) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
