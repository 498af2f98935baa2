/*
 * Holds a pending addActions_aroundBody4 call, the DocumentId-array form, which run replays with
 * the stored arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for addActions(ACTION_GROUP, DocumentId[]).
public class WCM_WorkflowStage$AjcClosure5 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, action group, DocumentId[] and join point, in that order; run
        // returns null because the body has no result.
        WCM_WorkflowStage.addActions_aroundBody4((WCM_WorkflowStage) state[0], (WorkflowStage.ACTION_GROUP) state[1],
                (DocumentId[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
