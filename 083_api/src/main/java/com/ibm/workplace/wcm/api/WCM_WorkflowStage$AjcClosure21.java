/*
 * Holds a pending setCommentOnApprovalEnabled_aroundBody20 call; run replays the arguments stored
 * at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for setCommentOnApprovalEnabled(boolean).
public class WCM_WorkflowStage$AjcClosure21 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // state[0] is the stage, state[1] the boxed flag (unboxed by Conversions.booleanValue) and
        // state[2] the join point; run returns null because the body returns nothing.
        WCM_WorkflowStage.setCommentOnApprovalEnabled_aroundBody20((WCM_WorkflowStage) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
