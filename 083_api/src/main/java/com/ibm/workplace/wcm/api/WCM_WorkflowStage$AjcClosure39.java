/*
 * Holds a pending isInheritanceEnabledForWorkflowDefinedAccess_aroundBody38 call for one Access
 * value; the constructor stores the stage, the Access and the join point.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for isInheritanceEnabledForWorkflowDefinedAccess(Access).
public class WCM_WorkflowStage$AjcClosure39 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanObject boxes the primitive result so run can return it as Object.
        return Conversions.booleanObject(WCM_WorkflowStage.isInheritanceEnabledForWorkflowDefinedAccess_aroundBody38((WCM_WorkflowStage) state[0],
                (Access) state[1], (JoinPoint) state[2]));
    }
}
