/*
 * Holds a pending isPropagationEnabledForWorkflowDefinedAccess_aroundBody42 call for one Access
 * value; the stage, the Access and the join point are stored at construction.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for isPropagationEnabledForWorkflowDefinedAccess(Access).
public class WCM_WorkflowStage$AjcClosure43 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanObject boxes the primitive result so it fits the Object return type
        // of run.
        return Conversions.booleanObject(WCM_WorkflowStage.isPropagationEnabledForWorkflowDefinedAccess_aroundBody42((WCM_WorkflowStage) state[0],
                (Access) state[1], (JoinPoint) state[2]));
    }
}
