/*
 * Around closure that lets advice proceed into the two-argument createResult, which delegates to
 * the three-argument form.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.Directive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowService$AjcClosure9 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure9(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // The state order is service, directive, message, join point, matching the array built in
        // createResult.
        return (Object) WCM_CustomWorkflowService.createResultBody((WCM_CustomWorkflowService) state[0], (Directive) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
