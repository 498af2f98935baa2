package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowService$AjcClosure11 extends AroundClosure {
    public WCM_CustomWorkflowService$AjcClosure11(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) getState();
        // The state order must match the five-slot array built by the three-argument createResult,
        // and params may still be null here.
        return WCM_CustomWorkflowService.createResultWithParamsBody((WCM_CustomWorkflowService) state[0], (Directive) state[1], (String) state[2], (DirectiveParams) state[3], (JoinPoint) state[4]);
    }
}
