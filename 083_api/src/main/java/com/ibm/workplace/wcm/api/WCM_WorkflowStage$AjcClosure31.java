/*
 * Holds a pending addMembersForWorkflowDefinedAccess_aroundBody30 call, the Collection-based form
 * of the member add.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for addMembersForWorkflowDefinedAccess(Access, Collection).
public class WCM_WorkflowStage$AjcClosure31 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state order is stage, Access, Collection, join point, and the raw Collection cast
        // does not check element types; run returns null because the body has no result.
        WCM_WorkflowStage.addMembersForWorkflowDefinedAccess_aroundBody30((WCM_WorkflowStage) state[0],
                (Access) state[1], (Collection) state[2], (JoinPoint) state[3]);
        return null;
    }
}
