/*
 * Around closure that lets advice proceed into the factory-existence lookup, using the arguments
 * captured at call time.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_CustomWorkflowService$AjcClosure1 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // The state order is service, factory name, join point, and the boolean result is boxed to
        // fit the Object return.
        return Conversions.booleanObject(WCM_CustomWorkflowService.factoryExistsBody((WCM_CustomWorkflowService) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
