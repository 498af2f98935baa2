/*
 * Holds a pending addActions_aroundBody6 call, the List form, which run replays with the stored
 * arguments.
 */
package com.ibm.workplace.wcm.api;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure for addActions(ACTION_GROUP, List).
public class WCM_WorkflowStage$AjcClosure7 extends AroundClosure {
    public WCM_WorkflowStage$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are stage, action group, List and join point, and the raw List cast leaves
        // element types unchecked; run returns null because the body has no result.
        WCM_WorkflowStage.addActions_aroundBody6((WCM_WorkflowStage) state[0], (WorkflowStage.ACTION_GROUP) state[1],
                (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
