/*
 * Holds a pending isCommentOnApprovalEnabled_aroundBody18 call, which run replays with the stage
 * and join point stored at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for isCommentOnApprovalEnabled().
public class WCM_WorkflowStage$AjcClosure19 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanObject boxes the primitive result because run returns Object.
        return Conversions.booleanObject(WCM_WorkflowStage.isCommentOnApprovalEnabled_aroundBody18((WCM_WorkflowStage) state[0],
                (JoinPoint) state[1]));
    }
}
